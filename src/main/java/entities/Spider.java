/*
 * Moves a tinted spider in a straight line at a random 10–200 pixels per second toward a random
 * point chosen at construction. Setting isBroken stops it, shows the broken frame and plays one
 * random roar. render calls getFrame, which reads the state, runs update to move the rect and
 * retire the spider once it leaves the area, then picks the frame. Leaving the area also clears
 * isBroken, so a retired spider reports MAIN again.
 */
package entities;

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
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld56.game.QZ;

public class Spider extends Sprite {

    public enum State {MAIN, BROKEN};

    public State currentState;
    public State previousState;

    private Texture t1;

    private TextureRegion broken;
    private Animation<TextureRegion> main;

    public Color color;

    public Rectangle rect = new Rectangle();

    protected float _stateTimer;

    private int _sw, _sh;

    private boolean isAnimationOver;

    /**
     * playOne is public, so outside code can also reset or pre-set whether the roar has played.
     */
    public boolean isBroken, playOne, isDead, isVisible;

    private Vector2 ep, sp, dir;

    private float speed;
    private Sound roar, roar2, roar3, roar4, roar5;

    public Spider(float _x, float _y) {

        rect.x = (int) _x;
        rect.y = (int) _y;

        rect.width = 50;
        rect.height = 50;

        //set width and height
        _sw = 50;
        _sh = 50;

        // Pixels per second, multiplied by dt in update.
        speed = MathUtils.random(10, 200);
        roar = Gdx.audio.newSound(Gdx.files.internal("sfx/roar.ogg"));
        roar2 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar2.ogg"));
        roar3 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar3.ogg"));
        roar4 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar4.ogg"));
        roar5 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar5.ogg"));

        t1 = new Texture(Gdx.files.internal("spider.png"));

        broken = new TextureRegion(t1, (0 * _sw), (1 * _sh), _sw, _sh);

        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(t1, (0 * _sw), (0 * _sh), _sw, _sh));
        frames.add(new TextureRegion(t1, (1 * _sw), (0 * _sh), _sw, _sh));
        main = new Animation<>(0.2f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        color = new Color(MathUtils.random(), MathUtils.random(), MathUtils.random(),1);

        setBounds(0, 0, _sw, _sh);

        setOriginCenter();

        setRegion(main.getKeyFrame(_stateTimer, true));

        //generate
        sp = new Vector2(rect.x, rect.y);
        // The target lies in -16..QZ.MW by -16..QZ.MH. A target equal to the start gives a zero
        // direction and no motion.
        ep = new Vector2(MathUtils.random(-16, QZ.MW), MathUtils.random(-16, QZ.MH));
        dir = GetDirection(sp, ep);

    }

    private void update(float dt) {

        if (!isBroken) {

            // For example, dir (1, 0), speed 50 and dt 0.02 move the spider 1 pixel in x.
            rect.x += dir.x * speed * dt;
            rect.y += dir.y * speed * dt;

        }

        // playOne makes this fire on only one update after breaking.
        if (isBroken && !playOne) {
            playOne = true;
            playRandomRoarSound(5);
        }

        // Since | binds tighter than &&, this means outside x -50..1970 or y -50..1160 and not yet
        // dead, so it runs once. Clearing isBroken makes getState return MAIN from the next call
        // on.
        if (rect.x > 1970 | rect.x < -50 | rect.y > 1160 | rect.y < -50 && !isDead) {
            System.out.println("spider is now outside the level, die");
            isDead = true;
            isVisible = false;
            isBroken = false;
        }

    }
    //only done once when generated
    public Vector2 GetDirection(Vector2 sp, Vector2 ep) {
        // sub and nor modify ep in place and return it as a unit vector.
        return ep.sub(sp).nor();
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt) {

        // State is read before update, so on the frame update clears isBroken the broken region is
        // still drawn, and the main animation shows from the next frame.
        currentState = getState();
        update(dt);

        TextureRegion region;

        switch(currentState){
            case BROKEN:
                region = broken;
                break;
            default:
                region = main.getKeyFrame(_stateTimer, true);
                break;
        }

        if (currentState != previousState) {
            isAnimationOver = false;
        }

        // _stateTimer grows by dt while the state holds and resets to 0 on a change.
        if (!isAnimationOver && currentState == previousState) {
            _stateTimer += dt;
        }
        else {
            _stateTimer = 0;
        }

        previousState = currentState;

        return region;

    }

    //retrieve the spider's current state
    public State getState() {
        if (isBroken) {
            return State.BROKEN;
        }
        return State.MAIN;
    }

    /**
     * Only results 1–5 play a sound, so numSounds above 5 can play none; the volume flag mutes
     * all.
     */
    public void playRandomRoarSound(int numSounds) {

        int randomSound = MathUtils.random(1, numSounds);

        if (!Global_2.SetVolumeToZero) {

            if (randomSound == 1) {
                roar.play();
            } else if (randomSound == 2) {
                roar2.play();
            } else if (randomSound == 3) {
                roar3.play();
            } else if (randomSound == 4) {
                roar4.play();
            } else if (randomSound == 5) {
                roar5.play();
            }
        }

    }

    /**
     * The tint remains on the batch for later draws until something sets another.
     */
    public void render(QZ game, OrthographicCamera camera, float dt) {

        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt), rect.x, rect.y); //draw with the current frame

    }


    /**
     * Frees the five sounds and the texture loaded in the constructor.
     */
    public void dispose() {
        roar.dispose();
        roar2.dispose();
        roar3.dispose();
        roar4.dispose();
        roar5.dispose();
        t1.dispose();
    }
}
