/*
 * Drives a giant leg enemy with two modes chosen by isHover. In hover mode it roams toward the
 * nearest eligible kitten, fairy or the player, or always toward the player when isFat is set. In
 * stomp mode, after a delay, it raises rect.y by 10 per frame with footHits set until y reaches
 * 1110, then returns to hover. Each frame render calls getFrame, which reads the state, runs
 * update with the player, kittens and fairies, and returns the hover or stomp region of
 * giantLeg.png. Dying happens in hover mode: the death sound plays once while isDyingTimer counts
 * down, then isDead freezes it.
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
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld56.game.QZ;

import java.util.HashMap;
import java.util.Iterator;

import u.UsefulMethods;

public class GiantFairyFoot extends Sprite {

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
    /**
     * Hit box is 200x100, so it covers only the bottom 100 pixels of the 800-pixel-tall leg drawn
     * at rect.x, rect.y.
     */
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

    public boolean isFootRetracted, isDead, isEating, isFat;
    /**
     * Counts the dying phase down to zero. It starts at 0, so isDying alone leads straight to
     * isDead.
     */
    private int isDyingTimer;
    private boolean  playOnce;


    //-----------------------------------------MOVEMENT------------------------------------------------

    private float targetX, targetY;
    private int walkTimer;
    /**
     * Fixed per instance at 10 to 200 frames; this is how often a new target is picked.
     */
    private int walkTimerMax = MathUtils.random(10, 200);
    public Vector2 sp = new Vector2(0, 0);
    /**
     * ep doubles as scratch space: getClosestEnemy reassigns it per candidate, and GetDirection
     * overwrites it in place with the direction.
     */
    public Vector2 ep = new Vector2(0, 0);

    Vector2 dir = new Vector2();

    /**
     * Pixels per second, scaled by dt each frame.
     */
    public Float speed = 150f;


    //-----------------------------------------OTHER------------------------------------------------
    public boolean isDying;
    private Sound death;
    private Sound hurt;


    /**
     * True only while a stomp is rising.
     */
    public boolean footHits;
    public boolean canHit;

    public int health = 100;

    //-----------------------------------------CONSTRUCTOR------------------------------------------------

    public GiantFairyFoot(float _x, float _y) {

        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 200;
        rect.height = 100;
        _sw = 200;
        _sh = 800;


        isHover = true;

        boom = Gdx.audio.newSound(Gdx.files.internal("sfx/boom.ogg"));
        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        hurt = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt.ogg"));
        if (!Global_2.SetVolumeToZero) {
            boom.play();
        }


        t1 = new Texture(Gdx.files.internal("giantLeg.png"));
        hover = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        main = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);



        color = Color.WHITE;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(hover);


    }


    private void update(float dt, OrthographicCamera camera, Player player, Array<Kitten> kittens, Array<Fairy> fairies) {


        //-----------------------------------------MOVEMENT------------------------------------------------
        if (!isHover) {
            // The countdown runs one step per update call, not per second.
            if (preptimer > 0) {
                preptimer--;
            }
            if (preptimer <= 0) {
                rect.y += 10;
                footHits = true;
            }
            // Reaching y 1110 ends the stomp and switches straight back to hover mode.
            if (rect.y >= 1110) {
                footHits = false;
                isFootRetracted = true;
                isHover = true;
            }

        } else {
            // While dying, the death clip plays once and the return skips all movement for that
            // frame.
            if (isDying && isDyingTimer > 0) {

                if (!Global_2.SetVolumeToZero) {
                    if (!playOnce) {
                        playOnce = true;
                        death.play(1f);
                    }
                }

                isDyingTimer--;
             return;
            }


            if (isDying && isDyingTimer <= 0) {
                isDead = true;
            }


            //Check if he's dead

            if (isDead) {
                rect.x += 0;
                rect.y += 0;
                playOnce = false;


            } else {


                // When the timer runs out, a fresh start point and target are taken, and the
                // direction stays fixed until the next retarget.
                if (walkTimer <= 0) {
                    walkTimer = walkTimerMax;
                    sp = new Vector2(rect.x, rect.y);

                    if (!isFat){
                    // The return value is ignored; the target arrives through targetX/targetY set
                    // inside getClosestEnemy.
                    getClosestEnemy(kittens, player, fairies);
                    ep = new Vector2(targetX, targetY);

                        dir = GetDirection(sp, ep);
                    }else{
                        // A fat foot always heads for the player, with a random ±20 vertical
                        // offset.
                        ep = new Vector2(player.rect.x, player.rect.y + MathUtils.random(-20,20));
                        dir = GetDirection(sp, ep);

                    }
                }

                //Walking towards an enemy
                if (walkTimer > 0) {
                    walkTimer--;
                }

                // With speed 150 and dt 1/60, the foot moves 2.5 pixels per frame along the unit
                // direction.
                rect.x += dir.x * speed * dt;
                rect.y += dir.y * speed * dt;

            }

        }

    }

    /**
     * libGDX Vector2.sub and nor modify ep in place and return it, so the result is the same
     * object as ep. If the two points coincide, nor leaves a zero vector and the foot stands
     * still.
     */
    public Vector2 GetDirection(Vector2 sp, Vector2 ep) {
        return ep.sub(sp).nor();
    }

    /**
     * Finds the nearest kitten that is neither carried nor dead, the nearest fairy not carried by
     * the player, and the player, then keeps the shortest. For example, a kitten at 300, a fairy
     * at 500 and the player at 200 pick the player.
     */
    private Vector2 getClosestEnemy(Array<Kitten> kittens, Player player, Array<Fairy> fairies) {

        // Anything 1,000,000 or more away is ignored unless nothing closer exists.
        float closestDistance = 1000000;



        Vector2 _sp = new Vector2(rect.x,rect.y);
        // _ep starts as a copy of the previous target, so it stays the result if no candidate is
        // closer than the threshold.
        Vector2 _ep = new Vector2(ep.x,ep.y);

        HashMap<Float, Vector2> _distances = new HashMap<>();

        //Kitten code
        for (Iterator<Kitten> iter2 = kittens.iterator(); iter2.hasNext(); ) {
            Kitten w = iter2.next();

            ep = new Vector2(w.rect.x,w.rect.y);
            float dist = UsefulMethods.GetDistance(_sp,ep);

            if (     dist < closestDistance && !w.isCarried && !w.isDead) {
                closestDistance = dist;
                _ep = ep;
            }

            // The map is keyed by the best distance so far, so each entry's key matches its stored
            // point.
            _distances.put(closestDistance, _ep);
        }

        //Fairy code
        for (Iterator<Fairy> iter21 = fairies.iterator(); iter21.hasNext(); ) {

            Fairy f = iter21.next();

            ep = new Vector2(f.rect.x,f.rect.y);
            float dist = UsefulMethods.GetDistance(_sp,ep);

            if (dist < closestDistance && !f.isCarriedByPlayer) {
                closestDistance = dist;
                _ep = ep;
                }

            _distances.put(closestDistance, _ep);
        }

            ep = new Vector2(player.rect.x,player.rect.y);
            float dist = UsefulMethods.GetDistance(_sp,ep);
            if (dist < closestDistance) {
                closestDistance = dist;
                _ep = ep;
            }

        _distances.put(closestDistance, _ep);


        _distances.put(closestDistance, _ep);

            // closestDistance already holds the smallest key, so this scan leaves it unchanged and
            // the lookup below finds the entry put last.
            for (Float key : _distances.keySet()) {
                if (key < closestDistance){
                    closestDistance = key;
                }
                }

        Vector2 td = _distances.get(closestDistance);

        if (!isEmpty(td)){
            setTargetToClosestItem(td.x,td.y);
        } else {
            Vector2 oopsNoOneIsLeft = new Vector2(player.rect.x,player.rect.y);
            td = oopsNoOneIsLeft;
        }

        return td;
    }

    private boolean isEmpty(Vector2 v) {
            if (null == v){
                return true;
            }
        return false;
    }

    private void setTargetToClosestItem(float _x, float _y) {
        targetX = _x;
        targetY = _y;
    }


    /**
     * Runs update before choosing the region, so a switch to hover during update is drawn on the
     * next frame.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt, Player player, Array<Kitten> kittens, Array<Fairy> fairies) {
        //Get the current State
        currentState = getState();

        //Call update function
        update(dt, camera, player, kittens, fairies);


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
        if (!(isAnimationOver) && currentState == previousState) {
            _stateTimer += dt;
        } else {
            _stateTimer = 0;
        }
        previousState = currentState;

        return region;

    }

    /**
     * Hover unless a stomp is in progress (isHover false).
     */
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

    public void render(QZ game,OrthographicCamera camera,float dt, Player player, Array<Kitten> kittens,Array<Fairy> fairies) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt, player, kittens,fairies), rect.x, rect.y);
    }

    /**
     * Releases the boom, death and hurt sounds and the texture.
     */
    public void dispose(){
        boom.dispose();
        death.dispose();
        hurt.dispose();
        t1.dispose();
    }

}
