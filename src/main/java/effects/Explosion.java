/*
 * Plays a one-shot explosion: twelve 100x100 frames cut from player.png run once, and a sound
 * plays at the start. render draws whatever getFrame returns at rect's position. getFrame calls
 * update first. On its first call, update rewinds the timer and plays the sound; once the
 * animation has finished, update sets isDead. The timer then grows by dt on each later frame.
 * Nothing here acts on isDead, so the caller must check it and call dispose to free the texture
 * and the sound.
 */
package effects;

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

public class Explosion extends Sprite {
    public static enum State {MAIN}
    public State currentState;
    public State previousState;
    private Animation<TextureRegion> main;

    private Texture t1;
    public Color color;
    public Rectangle rect;
    private int _sw;
    private int _sh;
    private boolean isAnimationOver;
    private float _stateTimer;
    public float speed = 200;
    public boolean isDead;
    public boolean isResetAnimation;
    public boolean canHit;
    private Sound boom;

    public Explosion(float _x, float _y) {
        rect = new Rectangle();
        // The hit rectangle is shifted 50 px from the given point and is 50x50, while the drawn
        // frame is 100x100.
        rect.x = (int) _x + 50;
        rect.y = (int) _y + 50;
        rect.width = 50;
        rect.height = 50;
        _sw = 100;
        _sh = 100;
        boom = Gdx.audio.newSound(Gdx.files.internal("sfx/boom.ogg"));
        t1 = new Texture(Gdx.files.internal("player.png"));
        Array<TextureRegion> frames = new Array<>();
        // Frames are read row by row from a 4-column, 3-row grid, so frame 5 (index 4) starts at
        // pixel (0, 100).
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 2 * _sh, _sw, _sh));
        // 12 frames at 0.06 s each make a 0.72 s run; NORMAL mode holds the last frame afterwards.
        main = new Animation<>(0.06f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        color = Color.WHITE;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main.getKeyFrame(_stateTimer, true));
    }

    public void update(State cs, float dt) {
        // isResetAnimation stays true after the first pass, so the rewind and the sound happen
        // only once per instance.
        if (!isDead && !isResetAnimation) {
            isResetAnimation = true;
            _stateTimer = 0;
            setRegion(main.getKeyFrame(_stateTimer));
            if (!Global_2.SetVolumeToZero){boom.play(.1f);}
        }

        // In NORMAL mode the animation counts as finished once the timer reaches 12 * 0.06 = 0.72
        // s.
        if (main.isAnimationFinished(_stateTimer)) {
            isDead = true;
        }
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        currentState = getState();
        TextureRegion region;
        // update runs before a frame is picked, so the first rewind happens before the first key
        // frame is read.
        update(currentState, dt);
        switch (currentState) {
            case MAIN:
                region = main.getKeyFrame(_stateTimer, false);
                break;
            default:
                region = main.getKeyFrame(_stateTimer, false);
                break;
        }
        // previousState starts as null, so on the first call the states differ and the timer is
        // forced to 0. From the second call on, the timer advances by dt, because isAnimationOver
        // is never set true here.
        if (currentState != previousState) {
            isAnimationOver = false;
        }
        if (!isAnimationOver && currentState == previousState) {
            _stateTimer += dt;
        } else {
            _stateTimer = 0;
        }
        previousState = currentState;
        return region;
    }

    public State getState() {
        return State.MAIN;
    }

    public void render(QZ game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);
        // The frame is drawn at its own 100x100 size, not at rect's 50x50.
        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
    }

    public void dispose() {
        t1.dispose();
        boom.dispose();
    }
}
