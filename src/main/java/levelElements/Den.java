/*
 * Pools Spider objects, creating each new one at (0, 0).
 */
package levelElements;

import com.badlogic.gdx.utils.Pool;

import entities.Spider;

public class Den extends Pool<Spider> {

    @Override
    protected Spider newObject() {
        return new Spider(0, 0);
    }


}
