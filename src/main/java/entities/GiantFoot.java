/*
 * Runs a giant leg that never walks. It spawns hovering, plays boom, and shows the hover region of
 * giantLeg.png. Once isHover is cleared from outside, update waits 20 frames, then raises rect.y
 * by 10 per frame and sets isFootRetracted once y reaches 1110. render tints the batch and draws
 * the region from getFrame, which reads the state, runs update and advances the state timer.
 */
package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld56.game.QZ;

public class GiantFoot extends Sprite {

    //-----------------------------------------TEXTURE------------------------------------------------

    private TextureRegion
            hover,
            main;

    //-----------------------------------------ENUM------------------------------------------------

    public enum State {
        MAIN, HOVER
    }

    public State currentState;
    public State previousState;
    private Texture t1;
    public Color color;
    public Rectangle rect;
    protected float _stateTimer;
    private int
            _sw,
            _sh;
    public boolean isHover;
    private boolean isAnimationOver;

    private Sound boom;

    //-----------------------------------------TIMER------------------------------------------------

    private int preptimer = 20;

    //-----------------------------------------BOOLEAN------------------------------------------------

    public boolean isFootRetracted;

    //-----------------------------------------CONSTRUCTOR------------------------------------------------

    public GiantFoot(float _x, float _y) {

        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 200;
        // Unlike GiantFairyFoot, the hit box matches the full 200x800 drawn leg.
        rect.height = 800;
        _sw = 200;
        _sh = 800;


        isHover = true;

        boom = Gdx.audio.newSound(Gdx.files.internal("sfx/boom.ogg"));
        if (!Global_2.SetVolumeToZero) {
            boom.play();
        }


        // giantLeg.png holds two 200x800 columns: hover at x 0 and the stomp frame at x 200.
        t1 = new Texture(Gdx.files.internal("giantLeg.png"));
        hover = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        main = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);



        color = Color.WHITE;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(hover);


    }


    private void update() {


        //-----------------------------------------MOVEMENT------------------------------------------------
        if (!isHover) {

            // Counts frames, not seconds, and is never restored, so only the first stomp waits.
            if (preptimer > 0) {
                preptimer--;
            }

            if (preptimer <= 0) {
                    // Starting from y 0, the leg needs 1110/10 = 111 rising frames after the
                    // 20-frame wait to reach the threshold.
                    rect.y += 10;
            }

            // Nothing in this class sets isHover back, so rect.y keeps rising after this flag is
            // set.
            if (rect.y >= 1110) {
                isFootRetracted = true;
            }

        }

    }


    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        //Get the current State
        currentState = getState();

        //Call update function
        update();


        TextureRegion region;
        switch (currentState) {

            case HOVER:
                region = hover;
                break;

            case MAIN:
            default:
                region = main;
                break;
        }
        if (currentState != previousState) {
            isAnimationOver = false;
        }
        // The timer grows by dt while the state matches last frame's, and restarts at 0 on a
        // change.
        if (!(isAnimationOver) && currentState == previousState) {
            _stateTimer += dt;
        } else {
            _stateTimer = 0;
        }
        previousState = currentState;

        return region;

    }

    public State getState() {

        if (!isHover) {
            return State.MAIN;
        }
        return State.HOVER;
    }

    /**
     * Always returns the stomp region, whatever the current state.
     */
    public TextureRegion getTextureRegion() {
        return main;
    }

    public void render(QZ game,OrthographicCamera camera,float dt) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
    }

    /**
     * Releases the sound and texture t1.
     */
    public void dispose(){
        boom.dispose();
        t1.dispose();
    }

}
