package u;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Small static helpers shared by the screens and entities.
 */
public class UsefulMethods {

    /**
     * Nudges the camera by a random offset of at most x horizontally and y vertically. The callers
     * update the camera and snap it back to its resting place themselves.
     */
    public static void MoveCameraAroundRandomly(OrthographicCamera camera, int x, int y) {
        // The int overload is inclusive, so each offset is a whole number from -x to x.
        camera.position.x += MathUtils.random(-x, x);
        camera.position.y += MathUtils.random(-y, y);
    }

    /**
     * The unit vector from sp toward ep; neither argument is changed.
     */
    public static Vector2 GetDirection(Vector2 sp, Vector2 ep) {
        // When ep equals sp the result is the zero vector, because nor leaves zero length
        // unchanged.
        return ep.cpy().sub(sp).nor();
    }

    public static float GetDistance(Vector2 sp, Vector2 ep) {
        return sp.dst(ep);
    }
}
