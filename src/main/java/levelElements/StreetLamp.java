/*
 * Draws a street lamp that loops two lit frames until isBroken is set and then shows a fixed
 * broken image. While the lamp works, a countdown driven by getFrame plays one of five buzz sounds
 * at random intervals, and one buzz also plays when the lamp is created. Every sound is skipped
 * while Global_2.SetVolumeToZero is set.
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
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld56.game.QZ;

public class StreetLamp extends Sprite {

    private TextureRegion broken;
    private Animation<TextureRegion> main;

    public State currentState;
    public State previousState;

    private Texture sheet;
    public Color color;
    public Rectangle rect = new Rectangle();
    protected float _stateTimer;
    private int _sw;
    private int _sh;


    public enum State {
        MAIN,
        BROKEN


    }

    private int timer;
    private boolean isAnimationOver;

    private Sound arrival, electricBuzz, electricBuzz2, electricBuzz3, electricBuzz4, electricBuzz5;

    public boolean isBroken;

    public StreetLamp(float _x, float _y) {
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 50;
        rect.height = 50;

        _sw = 200;
        _sh = 200;

        // The first buzz comes after 10 to 200 getFrame calls; the count is in calls rather than
        // seconds, so its timing follows the frame rate.
        timer = MathUtils.random(10, 200);

        // arrival loads the same file as electricBuzz and plays once below at half volume.
        arrival = Gdx.audio.newSound(Gdx.files.internal("sfx/electricBuzz.ogg"));
        electricBuzz = Gdx.audio.newSound(Gdx.files.internal("sfx/electricBuzz.ogg"));
        electricBuzz2 = Gdx.audio.newSound(Gdx.files.internal("sfx/electricBuzz2.ogg"));
        electricBuzz3 = Gdx.audio.newSound(Gdx.files.internal("sfx/electricBuzz3.ogg"));
        electricBuzz4 = Gdx.audio.newSound(Gdx.files.internal("sfx/electricBuzz4.ogg"));
        electricBuzz5 = Gdx.audio.newSound(Gdx.files.internal("sfx/electricBuzz5.ogg"));

        if (!Global_2.SetVolumeToZero)
            arrival.play(0.5f);

        sheet = new Texture(Gdx.files.internal("streetLamp.png"));


        // The lit frames are the first two cells of the top row of 200 by 200 cells; the broken
        // image is the first cell of the second row.
        broken = new TextureRegion(sheet, 0 * _sw, 1 * _sh, _sw, _sh);

        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(sheet, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(sheet, 1 * _sw, 0 * _sh, _sw, _sh));

        // Two seconds per frame, so one loop lasts four seconds; the Animation holds its own copy
        // of the frames, so the list can be cleared.
        main = new Animation<>(2, frames, Animation.PlayMode.LOOP);

        frames.clear();

        color = Color.WHITE;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        // _stateTimer is still 0 here, so the first lit frame is set.
        setRegion(main.getKeyFrame(_stateTimer, true));
    }

    private void update() {

        if (!isBroken) {
            if (timer > 0)
                timer--;

            // After each buzz the countdown is rearmed to 100 to 500 calls; a broken lamp stops
            // counting and stays silent.
            if (timer <= 0) {
                playRandomBuzz(5);
                timer = MathUtils.random(100, 500);
            }
        }

    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        currentState = getState();

        update();

        TextureRegion region;

        switch (currentState) {

            case BROKEN:
                region = broken;
                break;

            case MAIN:
            default:
                region = main.getKeyFrame(_stateTimer, true);
                break;

        }

        if (currentState != previousState) {
            isAnimationOver = false;
        }

        // The timer advances while the state holds and restarts at 0 when isBroken changes.
        if (!isAnimationOver && currentState == previousState) {
            _stateTimer += dt;
        } else
            _stateTimer = 0;

        previousState = currentState;

        return region;
    }

    public State getState() {

        if (isBroken)
            return State.BROKEN;
        else
            return State.MAIN;
    }

    private void playRandomBuzz(int numberOfSounds) {
        // The number is drawn from 1 to numberOfSounds inclusive; with the 5 that update passes,
        // each buzz has a one-in-five chance, while a larger count would leave any result above 5
        // silent.
        int randomSound = MathUtils.random(1,numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1)
                electricBuzz.play(0.3f);
            else if (randomSound == 2)
                electricBuzz2.play(0.3f);
            else if (randomSound == 3)
                electricBuzz3.play(0.3f);
            else if (randomSound == 4)
                electricBuzz4.play(0.3f);
            else if (randomSound == 5)
                electricBuzz5.play(0.3f);
        }
    }

    public void render(QZ game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);

        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);

    }

    /**
     * All six sounds and the sheet belong to this instance and are released together.
     */
    public void dispose() {
        arrival.dispose();
        electricBuzz.dispose();
        electricBuzz2.dispose();
        electricBuzz3.dispose();
        electricBuzz4.dispose();
        electricBuzz5.dispose();
        sheet.dispose();
    }
}
