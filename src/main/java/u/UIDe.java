package u;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;

/**
 * Polls a binding. The screens store a mouse button and a key code in the same int, so codes up to
 * Buttons.FORWARD are read as mouse buttons and the rest as keys.
 */
public class UIDe {

    public static boolean Pressed(int code) {
        // Mouse buttons are 0 to 4, so a key code in that range is polled as a button.
        if (code <= Buttons.FORWARD) {
            return Gdx.input.isButtonPressed(code);
        }
        return Gdx.input.isKeyPressed(code);
    }

    public static boolean JustPressed(int code) {
        if (code <= Buttons.FORWARD) {
            return Gdx.input.isButtonJustPressed(code);
        }
        return Gdx.input.isKeyJustPressed(code);
    }
}
