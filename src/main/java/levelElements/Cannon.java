/*
 * Models a chargeable cannon whose sprite steps through eleven charge images as power rises, then
 * loops three fire frames while isCannonFired is true. Callers raise power and set isCannonFired;
 * each render calls getFrame, which reads the state from those fields, runs update, picks the
 * region and advances the state timer. update ends a shot after three seconds by clearing
 * isCannonFired and power. If power was at least 100 while firing, update then counts down calls
 * until deathSwitch is raised.
 */
package levelElements;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld56.game.QZ;

public class Cannon extends Sprite {

    private TextureRegion empty;
    private TextureRegion ten;
    private TextureRegion twenty;
    private TextureRegion thirty;
    private TextureRegion fourty;
    private TextureRegion fifty;
    private TextureRegion sixty;
    private TextureRegion seventy;
    private TextureRegion eighty;
    private TextureRegion ninety;
    private TextureRegion charged;
    private Animation<TextureRegion> fire;

    public State currentState;
    public State previousState;

    private Texture sheet;
    public Color color;
    public Rectangle rect;
    protected float _stateTimer;
    private int _sw;
    private int _sh;
    private boolean isAnimationOver;

    private Sound fireCannon;
    public boolean isBroken;

    public enum State {
        EMPTY,
        TEN,
        TWENTY,
        THIRTY,
        FOURTY,
        FIFTY,
        SIXTY,
        SEVENTY,
        EIGHTY,
        NINETY,
        CHARGED,
        FIRE

    }

    public int power = 0;
    public boolean isCannonFired;
    private boolean isResetAnimation;
    public boolean isSwitch, deathSwitch;

    private int deathTimer;
    private boolean isDeathAvailable;

    /**
     * rect is 100 by 100 while each frame is a 200 by 200 cell; cannon.png is read as a grid four
     * cells wide, row by row, with the charge images in cells 0 to 10 and the fire frames in cells
     * 11 to 13.
     */
    public Cannon(float _x, float _y) {
        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 100;
        rect.height = 100;

        _sw = 200;
        _sh = 200;

        fireCannon = Gdx.audio.newSound(Gdx.files.internal("sfx/fireCannon.ogg"));

        sheet = new Texture(Gdx.files.internal("cannon.png"));
        empty = new TextureRegion(sheet, 0 * _sw, 0 * _sh, _sw, _sh);
        ten = new TextureRegion(sheet, 1 * _sw, 0 * _sh, _sw, _sh);
        twenty = new TextureRegion(sheet, 2 * _sw, 0 * _sh, _sw, _sh);
        thirty = new TextureRegion(sheet, 3 * _sw, 0 * _sh, _sw, _sh);
        fourty = new TextureRegion(sheet, 0 * _sw, 1 * _sh, _sw, _sh);
        fifty = new TextureRegion(sheet, 1 * _sw, 1 * _sh, _sw, _sh);
        sixty = new TextureRegion(sheet, 2 * _sw, 1 * _sh, _sw, _sh);
        seventy = new TextureRegion(sheet, 3 * _sw, 1 * _sh, _sw, _sh);
        eighty = new TextureRegion(sheet, 0 * _sw, 2 * _sh, _sw, _sh);
        ninety = new TextureRegion(sheet, 1 * _sw, 2 * _sh, _sw, _sh);
        charged = new TextureRegion(sheet, 2 * _sw, 2 * _sh, _sw, _sh);

        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(sheet, 3 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(sheet, 0 * _sw, 3 * _sh, _sw, _sh));
        frames.add(new TextureRegion(sheet, 1 * _sw, 3 * _sh, _sw, _sh));
        // One second per frame, so isAnimationFinished turns true once the timer reaches 3
        // seconds; the Animation keeps its own copy of the frames, so clearing the list below
        // leaves it intact.
        fire = new Animation<>(1, frames, Animation.PlayMode.LOOP);

        frames.clear();

        color = Color.WHITE;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(empty);
    }

    private void update() {

        if (currentState == State.FIRE && isCannonFired) {
            // The sound starts once, on the first frame of firing.
            if (!Global_2.SetVolumeToZero && previousState != State.FIRE)
            fireCannon.play();

            // _stateTimer still holds the previous state's time on the first FIRE frame, so the
            // fire time counts only from the frame after. Three seconds of firing clear power to 0
            // and the cannon leaves the FIRE state.
            if (previousState == State.FIRE && fire.isAnimationFinished(_stateTimer)) {
                isCannonFired = false;
                // If isDeathAvailable is set, this starts a 100-step countdown; the decrement
                // below runs in this same call, so deathSwitch rises on the 100th update, counting
                // this one.
                deathTimer = 100;
                power = 0;
            }

        }

        // While a shot fired at 100 or more power is running, this rearms the countdown to 300 on
        // every update, so it cannot run out before firing ends; isDeathAvailable stays set from
        // then on.
        if (power >= 100 && isCannonFired) {
            deathTimer = 300;
            isDeathAvailable = true;
        }

        if (deathTimer > 0 && isDeathAvailable)
            deathTimer--;
        // Once the countdown reaches 0 the flag is raised again on every later update.
        if (deathTimer <= 0 && isDeathAvailable) {
            deathSwitch = true;
        }
    }

    /**
     * The state is read before update runs, so when update ends a shot, the fire animation is
     * still drawn for this call and the EMPTY image appears from the next call.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        currentState = getState();
        update();

        TextureRegion region;

        switch (currentState) {
            case EMPTY:
                region = empty;
                break;
            case TEN:
                region = ten;
                break;
            case TWENTY:
                region = twenty;
                break;
            case THIRTY:
                region = thirty;
                break;
            case FOURTY:
                region = fourty;
                break;
            case FIFTY:
                region = fifty;
                break;
            case SIXTY:
                region = sixty;
                break;
            case SEVENTY:
                region = seventy;
                break;
            case EIGHTY:
                region = eighty;
                break;
            case NINETY:
                region = ninety;
                break;
            case CHARGED:
                region = charged;
                break;

            case FIRE:
            default:
                // FIRE, and any other state, draws the looping fire animation at the current state
                // time.
                region = fire.getKeyFrame(_stateTimer, true);
                break;
        }

        if (currentState != previousState) {
            isAnimationOver = false;
        }

        // The timer grows by dt while the state is unchanged and restarts at 0 on any change; the
        // region above was taken first, so a new state's first frame uses the old timer value.
        if (!isAnimationOver && currentState == previousState) {
            _stateTimer += dt;
        } else
            _stateTimer = 0;

        previousState = currentState;

        return region;
    }

    /**
     * Each ten points of power select the next image: power 47 falls in 40 to 49 and gives FOURTY,
     * and 100 or more gives CHARGED. Firing overrides power, and a negative power matches no range
     * and also ends at CHARGED.
     */
    public State getState() {
        if (isCannonFired)
            return State.FIRE;
        if (power >= 0 && power < 10)
            return State.EMPTY;
        if (power >= 10 && power < 20)
            return State.TEN;
        if (power >= 20 && power < 30)
            return State.TWENTY;
        if (power >= 30 && power < 40)
            return State.THIRTY;
        if (power >= 40 && power < 50)
            return State.FOURTY;
        if (power >= 50 && power < 60)
            return State.FIFTY;
        if (power >= 60 && power < 70)
            return State.SIXTY;
        if (power >= 70 && power < 80)
            return State.SEVENTY;
        if (power >= 80 && power < 90)
            return State.EIGHTY;
        if (power >= 90 && power < 100)
            return State.NINETY;
        if (power >= 100)
            return State.CHARGED;

        return State.CHARGED;
    }

    public void render(QZ game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);

        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);

    }

    public void dispose() {
        fireCannon.dispose();
        sheet.dispose();
    }

}
