/*
 * Represents a small collectible fairy drawn as a 50x50 sprite at rect's position, which loads its
 * own texture and twenty-one sound clips in the constructor and releases them in dispose. Each
 * frame a render overload tints the batch and draws the region returned by getFrame. getFrame
 * reads the state from isBroken, runs update with the player, then picks either the single broken
 * frame or the looping two-frame animation and advances the state timer. While isCarriedByPlayer
 * is set, update moves the fairy along an ellipse around the player. Every clip played inside this
 * class first checks Global_2.SetVolumeToZero.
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
import com.badlogic.gdx.utils.Array;
import com.ld56.game.QZ;

public class Fairy extends Sprite {

    //-----------------------------------------TEXTURE------------------------------------------------

    private TextureRegion
            broken;

    //-----------------------------------------ANIMATIONS------------------------------------------------

    private Animation<TextureRegion> main;

    //-----------------------------------------ENUM------------------------------------------------

    public enum State {
        MAIN, BROKEN
    }

    /**
     * getFrame compares this with previousState to decide whether _stateTimer keeps running or
     * restarts at 0.
     */
    public State currentState;
    public State previousState;
    private Texture t1;
    public Color color;
    public Rectangle rect = new Rectangle();
    /**
     * Seconds spent in the current state; it picks the key frame of main.
     */
    protected float _stateTimer;
    private int
            _sw,
            _sh;
    /**
     * Set back to false on every state change; while it is false the state timer accumulates.
     */
    private boolean isAnimationOver;

    private Sound
            NaviAllRight,
            NaviAllRight2,
            NaviAtLast,
            NaviHello,
            NaviHello2,
            NaviHey,
            NaviHey2,
            NaviHeyey,
            NaviHi,
            NaviHi2;
    public Sound NaviHurt;
    private Sound
            NaviImFree,
            NaviWooHoo,
            NaviWooYeah,
            NaviYeah,
            NaviYeah2,
            NaviYes,
            NaviYes2,
            NaviYes3,
            NaviYes4,
            NaviYes5;

    //-----------------------------------------BOOLEAN------------------------------------------------

    public boolean isBroken;
    /**
     * Latch so NaviHurt plays only once for the life of this fairy.
     */
    private boolean playOne;
    public boolean isCarriedByPlayer;


    //-----------------------------------------CONSTRUCTOR------------------------------------------------

    public Fairy(float _x, float _y) {

        // The int casts truncate fractional spawn coordinates, e.g. 12.7 becomes 12.
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 50;
        rect.height = 50;
        _sw = 50;
        _sh = 50;


        NaviAllRight = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviAllRight.ogg"));
        NaviAllRight2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviAllRight2.ogg"));
        NaviAtLast = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviAtLast.ogg"));
        NaviHello = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHello.ogg"));
        NaviHello2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHello2.ogg"));
        NaviHey = Gdx.audio.newSound(Gdx.files.internal("sfx/naviHey.ogg"));
        NaviHey2 = Gdx.audio.newSound(Gdx.files.internal("sfx/naviHey2.ogg"));
        NaviHeyey = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHeyey.ogg"));
        NaviHi = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHi.ogg"));
        NaviHi2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHi2.ogg"));
        NaviHurt = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHurt.ogg"));
        NaviImFree = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviImFree.ogg"));
        NaviWooHoo = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviWooHoo.ogg"));
        NaviWooYeah = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviWooYeah.ogg"));
        NaviYeah = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYeah.ogg"));
        NaviYeah2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYeah2.ogg"));
        NaviYes = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes.ogg"));
        NaviYes2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes2.ogg"));
        NaviYes3 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes3.ogg"));
        NaviYes4 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes4.ogg"));
        NaviYes5 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes5.ogg"));


        if (!Global_2.SetVolumeToZero) {
            // With 7, each of the seven greeting clips in playRandomHey has an equal chance,
            // played at 0.3 volume.
            playRandomHey(7);
        }


        t1 = new Texture(Gdx.files.internal("fairy.png"));
        // fairy.png is laid out in 50x50 cells: row 0 holds the two flight frames, and cell (0,
        // 50) in row 1 holds the broken frame.
        broken = new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh);
        //----------------ANIMATIONS------------------------------
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        // Frame duration is random per fairy, so fairies flap at different rates, e.g. 0.5 s per
        // frame gives a 1 s loop.
        main = new Animation<>(MathUtils.random(0.1f, 2f), frames, Animation.PlayMode.LOOP);
        frames.clear();

        // Random opaque tint, used by the single-argument render.
        color = new Color(MathUtils.random(), MathUtils.random(), MathUtils.random(), 1);
        // Sprite bounds sit at the origin because drawing uses rect.x and rect.y, not the sprite's
        // own position.
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main.getKeyFrame(_stateTimer, true));


    }

    private void update(Player player) {


        //-----------------------------------------SOUNDS------------------------------------------------

        if (!isBroken) {
            // On the first update while not broken, NaviHurt plays once, and playOne blocks any
            // repeat.
            if (!playOne) {
                playOne = true;
                if (!Global_2.SetVolumeToZero) {
                    NaviHurt.play();
                }
            }
        }


        //-----------------------------------------OTHERS------------------------------------------------

        if (isCarriedByPlayer) {
            // Orbit around the player with horizontal radius swirlingObjects and vertical radius
            // half of it, centred swirlingObjects above the player. A random 0.1 to 0.5 offset is
            // added to the angle each frame, so the fairy jitters. For example, swirlingObjects 40
            // keeps x within player.x ±40 and y between player.y+20 and player.y+60.
            rect.x = player.rect.x + player.swirlingObjects * MathUtils.cos(angle + MathUtils.random(0.1f, 0.5f));
            rect.y = player.rect.y + player.swirlingObjects + player.swirlingObjects / 2 * MathUtils.sin(angle + MathUtils.random(0.1f, 0.5f));
            // MathUtils.cos/sin take radians, so this advances about 3.4 degrees per call; angle
            // drops back to 1 once it reaches 360.
            angle += 0.06f;
            if (angle >= 360) {
                angle = 1;
            }
        }


    }


    /**
     * Must be called exactly once per frame, since it both runs update and advances the timer. The
     * state is read before update, so a change made in update shows on the next frame.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt, Player player) {
        //Get the current State
        currentState = getState();

        //Call update function
        update(player);


        TextureRegion region;
        switch (currentState) {

            case BROKEN:
                region = broken;
                break;

            case MAIN:
            default:
                // With a 0.5 s frame duration and a timer of 1.2, looping gives index
                // (int)(1.2/0.5)=2, then 2 mod 2 = 0, the first frame.
                region = main.getKeyFrame(_stateTimer, true);
                break;
        }
        if (currentState != previousState) {
            isAnimationOver = false;
        }
        // The region above was chosen with the old timer value. Here the timer grows by dt only
        // when the state matches last frame's; otherwise it restarts at 0.
        if (!(isAnimationOver) && currentState == previousState) {
            _stateTimer += dt;
        } else {
            _stateTimer = 0;
        }
        previousState = currentState;

        return region;

    }

    //-----------------------------------------STATE------------------------------------------------

    public State getState() {


        if (isBroken) {
            return State.BROKEN;
        }
        //MAIN if it's none of the above.
        return State.MAIN;
    }

    //-----------------------------------------SOUND------------------------------------------------

    public void playRandomYes(int numberOfSounds){
        // MathUtils.random(int, int) includes both ends. Values 1 to 7 map to the seven clips, and
        // numberOfSounds above 7 leaves a chance of silence.
        int randomSound = MathUtils.random(1,numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                NaviYeah.play();
            }
            if (randomSound == 2) {
                NaviYeah2.play();
            }
            if (randomSound == 3) {
                NaviYes.play();
            }
            if (randomSound == 4) {
                NaviYes2.play();
            }
            if (randomSound == 5) {
                NaviYes3.play();
            }
            if (randomSound == 6) {
                NaviYes4.play();
            }
            if (randomSound == 7) {
                NaviYes5.play();
            }
        }
    }

    public void playRandomVictory(int numberOfSounds){
        // Only 1 to 3 produce a clip. With numberOfSounds 4, one roll in four plays nothing.
        int randomSound = MathUtils.random(1,numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                NaviWooHoo.play();
            }
            if (randomSound == 2) {
                NaviWooYeah.play();
            }
            if (randomSound == 3) {
                NaviHeyey.play();
            }
        }
    }

    public void playRandomFreed(int numberOfSounds){
        // Rolls 5 to 7 reuse the NaviYes3 to NaviYes5 clips that playRandomYes also uses.
        int randomSound = MathUtils.random(1,numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                NaviAllRight.play();
            }
            if (randomSound == 2) {
                NaviAllRight2.play();
            }
            if (randomSound == 3) {
                NaviAtLast.play();
            }
            if (randomSound == 4) {
                NaviImFree.play();
            }
            if (randomSound == 5) {
                NaviYes3.play();
            }
            if (randomSound == 6) {
                NaviYes4.play();
            }
            if (randomSound == 7) {
                NaviYes5.play();
            }
        }
    }

    public void playRandomHey(int numberOfSounds){
        int randomSound = MathUtils.random(1,numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                // Greetings play at 0.3 volume, quieter than the full-volume clips in the other
                // playRandom methods.
                NaviAtLast.play(0.3f);
            }
            if (randomSound == 2) {
                NaviHello.play(0.3f);
            }
            if (randomSound == 3) {
                NaviHello2.play(0.3f);
            }
            if (randomSound == 4) {
                NaviHey.play(0.3f);
            }
            if (randomSound == 5) {
                NaviHey2.play(0.3f);
            }
            if (randomSound == 6) {
                NaviHi.play(0.3f);
            }
            if (randomSound == 7) {
                NaviHi2.play(0.3f);
            }
        }
    }

    public void render(QZ game,OrthographicCamera camera,float dt, Player player){
        // The batch colour is left set to this tint after drawing, so later draws inherit it
        // unless they set their own.
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera,dt, player),rect.x,rect.y);
    }

    /**
     * Same as the other overload but uses the caller's colour instead of the fairy's random tint.
     */
    public void render(QZ game,OrthographicCamera camera,float dt, Player player, Color colorz){
        game.batch.setColor(colorz);
        game.batch.draw(getFrame(camera,dt, player),rect.x,rect.y);
    }

    /**
     * Releases the sounds and texture t1.
     */
    public void dispose(){
        NaviAllRight.dispose();
        NaviAllRight2.dispose();
        NaviAtLast.dispose();
        NaviHello.dispose();
        NaviHello2.dispose();
        NaviHey.dispose();
        NaviHey2.dispose();
        NaviHeyey.dispose();
        NaviHi.dispose();
        NaviHi2.dispose();
        NaviHurt.dispose();
        NaviImFree.dispose();
        NaviWooHoo.dispose();
        NaviWooYeah.dispose();
        NaviYeah.dispose();
        NaviYeah2.dispose();
        NaviYes.dispose();
        NaviYes2.dispose();
        NaviYes3.dispose();
        NaviYes4.dispose();
        NaviYes5.dispose();
        // broken and every frame of main point into t1, so nothing may be drawn after this call.
        t1.dispose();
    }

    /**
     * Orbit angle in radians, advanced only while carried.
     */
    private float angle;

}
