/*
 * Pool that creates a FireParticle at (0, 0) when no free one is left.
 */
package effects;

import com.badlogic.gdx.utils.Pool;

public class Torch extends Pool<FireParticle> {
    @Override
    protected FireParticle newObject() {
        return new FireParticle(0, 0);
    }
}
