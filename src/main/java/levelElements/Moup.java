/*
 * Pools Mole objects, creating each new one at (0, 0).
 */
package levelElements;

import com.badlogic.gdx.utils.Pool;

import entities.Mole;

public class Moup extends Pool<Mole> {

    @Override
    protected Mole newObject() {
        return new Mole(0, 0);
    }


}
