package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.ld56.game.QZ;

import u.Uinput1;

/**
 * The pause menu. Its lines go down from rect's corner, one every LINE units, and the player picks
 * one with a mouse click. The main view holds resume, sound, music and key bindings; the
 * key-binding view holds a line for each of player 1's actions in Uinput1 and a line back.
 */
public class PausePerson {

    public enum State { MAIN, KEYBINDINGS }
    public State currentState;

    public Rectangle rect;
    public Color color;

    /**
     * Set by the screens when ESC leaves the key-binding view, and here when it is entered. The
     * next render lays out the lines of the view now shown and clears it. It starts true so the
     * first render lays out whichever view is open.
     */
    public boolean IsSwitchingToKeyBindings = true;

    /**
     * Spacing between menu lines. It is also rect's height.
     */
    private static final int LINE = 50;
    // KeycodeSet holds this until the screens' input handlers capture a key or mouse button.
    private static final int NO_KEY = -1;
    private static final String[] ACTIONS = {"Right", "Left", "Up", "Down", "Sprint", "Crouch", "Jump", "Fire", "Block"};
    private static final String[] BUTTONS = {"Left mouse button", "Right mouse button", "Middle mouse button", "Back mouse button", "Forward mouse button"};

    private int lineCount;
    private int settingAction;

    public PausePerson(float _x, float _y) {
        rect = new Rectangle(_x, _y, 420, LINE);
        color = new Color(Color.WHITE);
    }

    private void update(Music music, OrthographicCamera camera) {
        if (IsSwitchingToKeyBindings) {
            currentState = getState();
            // Four main lines. The key-binding view has nine actions plus Back, ten in all.
            lineCount = currentState == State.MAIN ? 4 : ACTIONS.length + 1;
            IsSwitchingToKeyBindings = false;
        }

        // While a capture is open, the click that the screens capture is not also a pick.
        if (Global_2.IsSetKey) {
            if (Global_2.KeycodeSet != NO_KEY) {
                // settingAction indexes both ACTIONS and Binding, so ACTIONS must stay in
                // Uinput1's constant order.
                Uinput1.Binding[settingAction] = Global_2.KeycodeSet;
                Global_2.IsSetKey = false;
            }
            return;
        }
        if (!Gdx.input.justTouched()) {
            return;
        }

        Vector3 mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
        // Each line's slot runs from 10 units above its text's top down to the next slot.
        int line = MathUtils.floor((rect.y + 10 - mousePos.y) / LINE);
        if (mousePos.x < rect.x || mousePos.x > rect.x + rect.width || line < 0 || line >= lineCount) {
            return;
        }

        if (currentState == State.KEYBINDINGS) {
            if (line < ACTIONS.length) {
                settingAction = line;
                Global_2.KeycodeSet = NO_KEY;
                Global_2.IsSetKey = true;
            } else {
                Global_2.IsKeyBindings = false;
                IsSwitchingToKeyBindings = true;
            }
        } else if (line == 0) {
            Global_2.IsPaused = false;
        } else if (line == 1) {
            Global_2.SetVolumeToZero = !Global_2.SetVolumeToZero;
            // Flushed at once so the choice is kept after the game closes.
            QZ.GameSettings.putBoolean("isSoundMuted", Global_2.SetVolumeToZero);
            QZ.GameSettings.flush();
        } else if (line == 2) {
            Global_2.IsMusicPaused = !Global_2.IsMusicPaused;
            if (Global_2.IsMusicPaused) {
                music.pause();
            } else {
                music.play();
            }
            QZ.GameSettings.putBoolean("isMusicPaused", Global_2.IsMusicPaused);
            QZ.GameSettings.flush();
        } else {
            Global_2.IsKeyBindings = true;
            IsSwitchingToKeyBindings = true;
        }
    }

    public State getState() {
        if (Global_2.IsKeyBindings) {
            return State.KEYBINDINGS;
        }
        return State.MAIN;
    }

    private String getLine(int i) {
        if (currentState == State.MAIN) {
            if (i == 0) {
                return "Resume";
            } else if (i == 1) {
                return "Sound: " + (Global_2.SetVolumeToZero ? "off" : "on");
            } else if (i == 2) {
                return "Music: " + (Global_2.IsMusicPaused ? "off" : "on");
            }
            return "Key bindings";
        }
        if (i == ACTIONS.length) {
            return "Back";
        }
        if (Global_2.IsSetKey && settingAction == i) {
            return ACTIONS[i] + ": press a key or mouse button, ESC cancels";
        }
        int code = Uinput1.Binding[i];
        // Codes 0 to Buttons.FORWARD index BUTTONS, which lists them in Buttons order. This is the
        // same split UIDe makes.
        return ACTIONS[i] + ": " + (code <= Buttons.FORWARD ? BUTTONS[code] : Keys.toString(code));
    }

    /**
     * Draws into the batch that the screen has begun, then ends it.
     */
    public void RenderEntirePauseMenu(float dt, QZ game, BitmapFont font, Music music, OrthographicCamera camera) {
        update(music, camera);

        // The scale is put back to 1 so other text drawn with this font is normal size.
        font.getData().setScale(2f);
        font.setColor(color);
        for (int i = 0; i < lineCount; i++) {
            font.draw(game.batch, getLine(i), rect.x, rect.y - i * LINE);
        }
        font.getData().setScale(1f);
        // The caller must not end the batch again.
        game.batch.end();
    }
}
