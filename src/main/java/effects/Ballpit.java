/*
 * Pool that builds a new Ball with fixed arguments when empty.
 */
package effects;

import com.badlogic.gdx.utils.Pool;

import entities.Ball;

public class Ballpit extends Pool<Ball> {
    @Override
    protected Ball newObject() {
        return new Ball(0, 0, 100, 100);
    }
}
