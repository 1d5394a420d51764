/*
 * Drives one player-controlled character. Each frame getFrame runs update, which reads input
 * through UIDe and Uinput1, moves rect and sets the fire, block, jump and duck flags. getState
 * then turns those flags and the facing flags into one State, and getFrame returns that state's
 * animation frame. Position lives in rect, which is also published to Global_2.P, and the frames
 * are 50x50 cells cut from player.png. Fired balls come from a Ballpit, are kept in balls, and go
 * back to the pool once their explosion is dead. The facing flags, speed, health and score are
 * static, so every Player instance shares them.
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import effects.Ballpit;
import effects.HealthBar;
import effects.PowerBar;

import java.util.Iterator;

import u.UIDe;
import u.Uinput1;
import u.UsefulMethods;

/**
 * The hitbox is rect, 20x40, kept apart from the 50x50 Sprite bounds. getFrame runs update itself,
 * so calling update as well in the same frame would read input and move the player twice.
 */
public class Player extends Sprite {
    /**
     * getState returns exactly one of these per update by checking the flags in a fixed priority.
     * The direction suffix picks the frame for that facing.
     */
    public enum State {
        STANDLEFT, STANDRIGHT, STANDUP, STANDDOWN,
        WALKLEFT, WALKRIGHT, WALKUP, WALKDOWN,
        DUCKLEFT, DUCKRIGHT, DUCKUP, DUCKDOWN,
        JUMPLEFT, JUMPRIGHT, JUMPUP, JUMPDOWN,
        KICKLEFT, KICKRIGHT, KICKUP, KICKDOWN,
        DUCKKICKLEFT, DUCKKICKRIGHT, DUCKKICKUP, DUCKKICKDOWN,
        DYING, BLOCK100, BLOCK75, BLOCK50, BLOCK25, BLOCK0, STUNNED };
    /**
     * getFrame compares currentState with previousState to decide whether _stateTimer restarts.
     */
    public State currentState;
    public State previousState;
    private Animation<TextureRegion> walkLeft, walkRight, walkUp, walkDown;
    private Animation<TextureRegion> jumpUp, jumpDown, jumpLeft, jumpRight;
    private Animation<TextureRegion> kickLeft, kickRight, kickUp, kickDown;
    private Animation<TextureRegion> block100, block75, block50, block25, block0, stunned;
    private Texture t1;
    private TextureRegion standLeft, standRight, standUp, standDown;
    private TextureRegion duckLeft, duckRight, duckUp, duckDown;
    private TextureRegion dying;
    /**
     * Seconds spent in the current state, built up from dt. getKeyFrame and isAnimationFinished
     * read it, so kick and block0 endings are timed from the moment that state began.
     */
    private float _stateTimer;
    public Color color;
    public Rectangle rect;
    public ShapeRenderer sr;
    private boolean isAnimationOver;
    public boolean dead;
    /**
     * Each flag is true while its key is held this update. handleInput sets them, and checkIfDead
     * clears them when dead or blocked.
     */
    public boolean rmove, lmove, umove, dmove;
    public boolean isDying;
    /**
     * Each movement key that handleInput sees sets its own flag and clears the other three, so
     * after any key press only one is true. Being static, they are shared by every Player.
     */
    public static boolean ri,le,up,dn;

    /**
     * Cell size in player.png: the cell at column c, row r starts at (c*50, r*50).
     */
    private int _sw, _sh;

    protected int MoveBufferX = 0, MoveBufferY = 0;
    /**
     * Counts MoveFalling calls: 50 rising calls happen before dead is set.
     */
    private int fallUpTimer = 50;

    private Sound death, hurt, hurt2, hurt3, hurt4, hurt5, hurt6, sfx_jump, sfx_kick, sfx_kick2, sfx_kick3, sfx_kick4, sfx_kick5, sfx_kick6, sfx_block;
    
    public int SpeedScale = 100;
    /**
     * Static and boxed. handleInput rewrites it each update and the Move methods read it, so all
     * Players share one value.
     */
    public static Float speed = 300F;
    /**
     * These three are taken from speed when each Player is built. With 300 they are 300, 225 (300
     * - 75) and 600.
     */
    private float normSpeed = speed;
    private float diagSpeed = speed - speed/4;
    private float sprintSpeed = speed * 2;

    /**
     * After the player is above y 41, jumpingTimer steps down by one per Jumping call from jumpMax
     * to -jumpMax, then resets.
     */
    private float jumpMax = 1;
    private float jumpingTimer = jumpMax;
    public boolean isJumping = false;
    public boolean isDucked;
    private boolean isJumped;
    /**
     * Half of speed at construction, 150 by default. handleInput compares speed to this Float by
     * reference, which matches only while speed holds this same object.
     */
    private Float duckSpeed = speed/2;
    public float swirlingObjects;

    private boolean isKicked;
    public boolean isBlocked;
    public boolean isKicking;
    private boolean isDown; // fully blocked (stunned) state
    private int isDownTimer = 300; // number of updates spent stunned
    public int powerBarMax = 1000; // the max of powerBarNumber
    public int powerBarNumber = 1000; // the current
    public HealthBar healthBar;
    public PowerBar powerBar;
    /**
     * Multiplier on speed during a jump. It starts at 2, falls 0.01 on each rising call, grows
     * 0.01 on each falling call, and is reset to 2 when a jump starts.
     */
    private float reducer = 2;
    /**
     * Built from the static score at construction. It shows later score changes only after
     * updatep1ScoreDisplay runs.
     */
    public String p1displayScore = "P1: " + score;
    /**
     * These static values are shared by all Players and are not reset when a new one is built.
     */
    public static int health = 2000;
    public static int healthMax = 2000;
    public static int score = 0;
    // Player fireball stuff
    public Array<Ball> balls;
    private Ballpit ballpit;
    private Vector2 sp, ep;
    private Vector3 mousePos;
    /**
     * Index of the newest ball in balls. It stays at balls.size - 1 while balls has items and at 0
     * when empty; fireballstuff depends on this for balls.get(ammo).
     */
    private int ammo = 0;
    
    /**
     * Puts rect's corner at the given position and loads every sound and the texture at once. A
     * Texture needs the libGDX graphics context, so construct only after the application has
     * started.
     */
    public Player(int _x, int _y) {
        rect = new Rectangle(); // where the player is
        rect.x = _x;
        rect.y = _y;
        rect.width = 20;
        rect.height = 40;
        _sw = 50;
        _sh = 50;
        System.out.println("x: " + _x + "y: " + _y);
        
        healthBar = new HealthBar(_x, _y, 20, 2);
        powerBar = new PowerBar(_x, _y, 20, 2);
        // FIREBALL STUFF
        balls = new Array<Ball>();
        ballpit = new Ballpit();

        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        hurt = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
        hurt2 = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
        hurt3 = Gdx.audio.newSound(Gdx.files.internal("sfx/select3.ogg"));
        hurt4 = Gdx.audio.newSound(Gdx.files.internal("sfx/select4.ogg"));
        // hurt5 and hurt6 load the same files as hurt and hurt2 as separate Sound objects, so six
        // random picks share four clips. The same holds for kick5 and kick6.
        hurt5 = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
        hurt6 = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
        sfx_jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.ogg"));
        sfx_block = Gdx.audio.newSound(Gdx.files.internal("sfx/mmm.ogg"));
        sfx_kick = Gdx.audio.newSound(Gdx.files.internal("sfx/kick.ogg"));
        sfx_kick2 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick2.ogg"));
        sfx_kick3 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick3.ogg"));
        sfx_kick4 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick4.ogg"));
        sfx_kick5 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick.ogg"));
        sfx_kick6 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick2.ogg"));
        currentState = State.STANDRIGHT;
        previousState = State.STANDRIGHT;
        _stateTimer = 0;

        t1 = new Texture(Gdx.files.internal("player.png"));

        // Row 0 holds the standing cells in the order left, right, up, down. Row 1 holds the
        // ducking cells, and dying is column 0 of row 3.
        standLeft = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        standRight = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);
        standUp = new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh);
        standDown = new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh);
        duckLeft = new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh);
        duckRight = new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh);
        duckUp = new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh);
        duckDown = new TextureRegion(t1, 3 * _sw, 1 * _sh, _sw, _sh);
        dying = new TextureRegion(t1, 0 * _sw, 3 * _sh, _sw, _sh);

        // frames is cleared and refilled for each animation. This works because libGDX's Animation
        // copies the Array's items into its own key frame array when built.
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(t1, 0  * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 4 * _sw, 0 * _sh, _sw, _sh));
        // Each walk loops its standing cell and a second cell from columns 4 to 7 at 0.1 s per
        // frame. For example, walkRight alternates the row 0 cells at x 50 and x 250.
        walkLeft = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 1  * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 0 * _sh, _sw, _sh));
        walkRight = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 2  * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 6 * _sw, 0 * _sh, _sw, _sh));
        walkUp = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 3  * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 0 * _sh, _sw, _sh));
        walkDown = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 0  * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 4 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 1 * _sh, _sw, _sh));
        // Each jump has four frames played once at 0.1 s, so after 0.4 s of _stateTimer the last
        // frame holds.
        jumpLeft = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 1  * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 6 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 1 * _sh, _sw, _sh));
        jumpRight = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 2  * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 2 * _sh, _sw, _sh));
        jumpUp = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 3  * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 2 * _sh, _sw, _sh));
        jumpDown = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 4  * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5  * _sw, 2 * _sh, _sw, _sh));
        // Each kick has two frames played once and counts as finished after 0.2 s, when
        // checkIfAnimationsAreDone clears isKicking. kickUp and kickDown reuse the cells of
        // kickLeft and kickRight.
        kickLeft = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 6  * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7  * _sw, 2 * _sh, _sw, _sh));
        kickRight = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 4  * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5  * _sw, 2 * _sh, _sw, _sh));
        kickUp = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 6  * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7  * _sw, 2 * _sh, _sw, _sh));
        kickDown = new Animation<>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 6  * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7  * _sw, 2 * _sh, _sw, _sh));
        // The four block levels alternate between the same two pairs of row 2 cells and loop while
        // blocking.
        block100 = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);  // ======> blocking with the power bar above 75%
        frames.clear();

        frames.add(new TextureRegion(t1, 4  * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5  * _sw, 2 * _sh, _sw, _sh));
        block75 = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);   // ======> blocking with the power bar above 50%
        frames.clear();                                                                                          

        frames.add(new TextureRegion(t1, 6  * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7  * _sw, 2 * _sh, _sw, _sh));
        block50 = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);   // ======> blocking with the power bar above 25%
        frames.clear();

        frames.add(new TextureRegion(t1, 4  * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5  * _sw, 2 * _sh, _sw, _sh));
        block25 = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);    // ======> blocking with the power bar above 0%
        frames.clear();

        frames.add(new TextureRegion(t1, 6  * _sw, 2 * _sh, _sw, _sh));          // ======> animation when the power bar is empty 0%
        frames.add(new TextureRegion(t1, 7  * _sw, 2 * _sh, _sw, _sh));       // the block0 is when the power bar hits 0 (the procedure of being stunned)
        // Two frames at 0.2 s played once, so after 0.4 s in BLOCK0 checkIfAnimationsAreDone sets
        // isDown.
        block0 = new Animation<>(0.2f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 0  * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1  * _sw, 1 * _sh, _sw, _sh));
        // Loops the left and right ducking cells of row 1 while stunned.
        stunned = new Animation<>(0.2f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
        color = new Color(Color.WHITE);
        // Gives the Sprite the size of one 50x50 cell, and shows the standing-right frame until
        // the first getFrame call.
        setBounds(-10, -40, _sw, _sh);
        setRegion(standRight);
        // Matches the starting STANDRIGHT state. Because ri is static, this resets facing for
        // every Player.
        ri = true;
    }// end player

    /**
     * Order matters. handleInput moves the player first, checkIfDead then clears movement flags,
     * and only after that are the action flags set. So the isDucked that handleInput reads is
     * still the value from the previous update.
     */
    public void update(float dt, OrthographicCamera camera) {       // input, firing and animation flags
        handleInput(dt,camera);
        checkIfDead();
        // Global_2.P now holds this same Rectangle, so readers see the live position. Each
        // Player's update overwrites it.
        Global_2.P = rect;
        if (!isDying) {
            // The first press of fire fires a ball, starts the kick, and plays a kick sound. A
            // held fire button fires again on every later update through the Pressed check below.
            if (UIDe.JustPressed(Uinput1.P1MasterFire())) {
            fireballstuff(camera);
            // isKicked stays true while isKicking is, so the kick state lasts until its animation
            // ends even after the button is released.
            isKicked = true;
            isKicking = true;
            if (!Global_2.SetVolumeToZero) {
                    playRandomKickSound(6); // plays one of the 6 kick sounds at random
                }
            } else if (!isKicking) {
                isKicked = false;
            }
            if (UIDe.Pressed(Uinput1.P1MasterFire()) && !UIDe.JustPressed(Uinput1.P1MasterFire())) {
                fireballstuff(camera);
            }
            // The block sound is played again on every update the button is held.
            if (UIDe.Pressed(Uinput1.P1MasterInventory())) {
                isBlocked = true;
                if (!Global_2.SetVolumeToZero) {
                    sfx_block.play(0.1f); // a really low block sound
                }
            } else {
                // While stunned, releasing the button leaves isBlocked true, so checkIfDead keeps
                // movement flags cleared and jump and duck stay locked out.
                if (!isDown) { // so the animation finishes...
                    isBlocked = false;
                }
            }
            // A new jump starts only when not already jumping, blocking or kicking. reducer goes
            // back to 2 so each arc begins at the same rise rate.
            if (UIDe.Pressed(Uinput1.P1MasterJump()) && !isJumping && !isBlocked && !isKicking) {
                isJumped = true;
                isJumping = true;
                reducer = 2;                                       
                if (!Global_2.SetVolumeToZero) {
                    sfx_jump.play();
                }
            } else if (!isJumping) {
                isJumped = false;
            }
            // Ducking lasts only while the button is held and not jumping, blocking or kicking.
            // handleInput sees this value on the next update.
            if (UIDe.Pressed(Uinput1.P1MasterCrouch()) && !isJumping && !isBlocked && !isKicking) {
                isDucked = true;
            } else {
                isDucked = false;
            }
            
            // Reads currentState and _stateTimer as left by the previous getFrame, because
            // getFrame calls update before choosing the new state.
            checkIfAnimationsAreDone();
            // block hit 0 animation is done - isDown = true - the power bar refills while stunned
            if (isDown && isDownTimer > 0) {
                isDownTimer--;
                powerBarNumber += 4;
            }
            // After 300 updates at +4 the bar has gained 1200. It is then set to powerBarMax (1000
            // by default), and the timer is rearmed for the next stun.
            if (isDown && isDownTimer <= 0) {
                isDown = false;
                powerBarNumber = powerBarMax;
                isDownTimer = 300;
            }
            // Balls whose explosion is dead are removed and returned to ballpit. ammo drops once
            // per removal so it keeps pointing at the newest ball left.
            Iterator<Ball> iter = balls.iterator();
            while (iter.hasNext()) {
                Ball b = iter.next();
                if (b.explosion.isDead) {
                    if(ammo > 0) {
                        ammo--;
                    }
                    // Removing through the open iterator keeps it on the next ball, so none is
                    // skipped.
                    iter.remove();
                    ballpit.free(b);
                // free(T object) - puts the item back in the pool
                } // end explode if
            } // end iterator
        } // end if isDying

    }// end update()

    /**
     * Spawns a ball at rect's corner aimed at the mouse. ammo grows before the add so it equals
     * the new ball's index. For example, with balls at indices 0 and 1 (ammo 1), ammo becomes 2
     * and the new ball lands at index 2.
     */
    private void fireballstuff(OrthographicCamera camera) {
        if (balls.size > 0) {
            ammo++;
        } 
        // unproject turns the y-down screen pixel position into world coordinates, writing into
        // the given vector and returning it.
        mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(),0));         // mouse position in world coordinates
        Ball ball = ballpit.obtain();
        ball.sp.x = rect.x;
        ball.sp.y = rect.y;
        ball.ep.x = mousePos.x;
        ball.ep.y = mousePos.y;
        balls.add(ball);
        sp = new Vector2(rect.x, rect.y);  // where the ball starts
        ep = new Vector2(mousePos.x, mousePos.y);          // vector ending point
        // By ammo's rule this is the ball just added. Its flags and life are set here because a
        // ball from the pool may still carry dead flags from its last use.
        balls.get(ammo).dir = UsefulMethods.GetDirection(sp, ep);
        balls.get(ammo).rect.x = sp.x;  // where the ball starts
        balls.get(ammo).rect.y = sp.y;
        balls.get(ammo).fired = true;
        balls.get(ammo).ballLife = ball.BALLLIFE;
        balls.get(ammo).isDead = false;
        balls.get(ammo).explosion.isDead = false;
    }

    /**
     * A kick ends only while its matching kick state is current. If a higher-priority state such
     * as blocking is showing, isKicking stays true, which also keeps jump and duck locked out.
     */
    private void checkIfAnimationsAreDone() {
        if (isKicking) {
            if (currentState == State.KICKLEFT && kickLeft.isAnimationFinished(_stateTimer)) {
                isKicking = false;
            }
            if (currentState == State.KICKRIGHT && kickRight.isAnimationFinished(_stateTimer)) {
                isKicking = false;
            }
            if (currentState == State.KICKUP && kickUp.isAnimationFinished(_stateTimer)) {
                isKicking = false;
            }
            if (currentState == State.KICKDOWN && kickDown.isAnimationFinished(_stateTimer)) {
                isKicking = false;
            }
        }
        // From the next getState call on, isDown turns the state into STUNNED.
        if (currentState == State.BLOCK0 && block0.isAnimationFinished(_stateTimer)) {
            isDown = true;
        }
    }

    /**
     * This runs after handleInput has already moved rect this update. Clearing the flags only
     * changes which animation getState picks and what later readers of the flags see.
     */
    public void checkIfDead () {
        if (dead) {
            rmove = false;
            lmove = false;
            umove = false;
            dmove = false;
        }
        if (isBlocked) {
            rmove = false;
            lmove = false;
            umove = false;
            dmove = false;
        }
    }

    /**
     * Walk, block and stunned frames loop; jump, kick and block0 play once; duck, stand and dying
     * are single regions. The unknown-state fallback shows standRight.
     */
    public TextureRegion getFrame (float dt, OrthographicCamera camera) {
        update(dt,camera);
        TextureRegion region;
        currentState = getState();
        switch (currentState) {
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer, true);
                break;
            case WALKLEFT:
                region = walkLeft.getKeyFrame(_stateTimer, true);
                break;
            case WALKUP:
                region = walkUp.getKeyFrame(_stateTimer, true);
                break;
            case WALKDOWN:
                region = walkDown.getKeyFrame(_stateTimer, true);
                break;
            case DUCKLEFT:      
                region = duckLeft;
                break;
            case DUCKRIGHT:       
                region = duckRight;
                break;
            case DUCKUP:
                region = duckUp;
                break;
            case DUCKDOWN:                                     
                region = duckDown;
                break;
            case JUMPLEFT:
                region = jumpLeft.getKeyFrame(_stateTimer, false);
                break;
            case JUMPRIGHT:
                region = jumpRight.getKeyFrame(_stateTimer, false);
                break;
            case JUMPUP:
                region = jumpUp.getKeyFrame(_stateTimer, false);
                break;
            case JUMPDOWN:
                region = jumpDown.getKeyFrame(_stateTimer, false);
                break;
            case STANDLEFT:
                region = standLeft;
                break;
            case STANDUP:
                region = standUp;
                break;
            case STANDDOWN:
                region = standDown;
                break;
            case KICKLEFT:
                region = kickLeft.getKeyFrame(_stateTimer, false);
                break;
            case KICKRIGHT:
                region = kickRight.getKeyFrame(_stateTimer, false);
                break;
            case KICKUP:
                region = kickUp.getKeyFrame(_stateTimer, false);
                break;
            case KICKDOWN:
                region = kickDown.getKeyFrame(_stateTimer, false);
                break;
            case BLOCK100:
                region = block100.getKeyFrame(_stateTimer, true);
                break;
            case BLOCK75:                                   
                region = block75.getKeyFrame(_stateTimer, true);
                break;
            case BLOCK50:
                region = block50.getKeyFrame(_stateTimer, true);
                break;
            case BLOCK25:
                region = block25.getKeyFrame(_stateTimer, true);
                break;
            case BLOCK0:                                    // plays once, not looped
                region = block0.getKeyFrame(_stateTimer, false);
                break;
            case STUNNED:
                region = stunned.getKeyFrame(_stateTimer, true);
                break;
            case DYING:
                region = dying;
                break;
            case STANDRIGHT:
            default:
                region = standRight;
                break;
        }

        if ((currentState != previousState)) {
            isAnimationOver = false;
        }
        // A state change restarts the timer. For example, going from WALKRIGHT to KICKRIGHT shows
        // the first kick frame, and the kick counts as finished 0.2 s later.
        if (isAnimationOver || (currentState != previousState)) {
            _stateTimer = 0;
        } else {
            _stateTimer += dt;
        }
        previousState = currentState;
        return region;
    }

    /**
     * The first matching check wins, in this order: dying, stunned, block levels, empty bar, kick,
     * duck, jump, walk, stand.
     */
    public State getState() {

        if (isDying) {
            return State.DYING;
        }
        if (isDown) {
            return State.STUNNED;     
        }
        // With powerBarMax 1000 the levels are: above 750 BLOCK100, above 500 BLOCK75, above 250
        // BLOCK50, above 0 BLOCK25. For example, 600 gives BLOCK75, and exactly 750 also gives
        // BLOCK75.
        if (isBlocked && powerBarNumber > powerBarMax * 0.75) {
            return State.BLOCK100;
        }
        if (isBlocked && powerBarNumber > powerBarMax * 0.5) {
            return State.BLOCK75;
        }
        if (isBlocked && powerBarNumber > powerBarMax * 0.25) {
            return State.BLOCK50;
        }
        if (isBlocked && powerBarNumber > 0) {
            return State.BLOCK25;
        }
        // An empty bar gives BLOCK0 whether or not block is held, and it outranks kick, duck, jump
        // and walk.
        if (powerBarNumber <= 0) {
            return State.BLOCK0;
        }

        // The kick direction follows the facing flag, not the keys held this update.
        if (isKicked && le) {
            return State.KICKLEFT;
        }
        if (isKicked && ri) {
            return State.KICKRIGHT;
        }
        if (isKicked && up) {
            return State.KICKUP;
        }
        if (isKicked && dn) {
            return State.KICKDOWN;
        }

        // While ducking, a held movement key picks the direction before the facing flags do,
        // checked in the order left, right, up, down.
        if (isDucked && lmove) {
            return State.DUCKLEFT;                 
        }
        if (isDucked && rmove) {
            return State.DUCKRIGHT;
        }
        if (isDucked && umove) {

            return State.DUCKUP;
        }
        if (isDucked && dmove) {
            return State.DUCKDOWN;
        }
        if (isDucked && le) {
            return State.DUCKLEFT;
        }
        if (isDucked && ri) {
            return State.DUCKRIGHT;
        }
        if (isDucked && up) {
            return State.DUCKUP;
        }
        if (isDucked && dn) {
            return State.DUCKDOWN;
        }

        // A jump picks its direction the same way: held keys first, then facing.
        if (isJumped && lmove) {
            return State.JUMPLEFT;
        }
        if (isJumped && rmove) {
            return State.JUMPRIGHT;
        }
        if (isJumped && umove) {
            return State.JUMPUP;
        }
        if (isJumped && dmove) {
            return State.JUMPDOWN;
        }
        if (isJumped && le) {
            return State.JUMPLEFT;
        }
        if (isJumped && ri) {
            return State.JUMPRIGHT;
        }
        if (isJumped && up) {
            return State.JUMPUP;
        }
        if (isJumped && dn) {
            return State.JUMPDOWN;
        }

        // handleInput handles right, left, up, down in that order and each clears the others'
        // facing. So holding up and right leaves up set, and this block returns WALKUP.
        if ((le && lmove && umove) || (le && lmove && dmove)) {
            return State.WALKLEFT;
        }
        if ((ri && rmove && dmove) || (ri && rmove && umove)) {
            return State.WALKRIGHT;
        }
        if ((up && umove && lmove) || (up && umove && rmove)) {
            return State.WALKUP;
        }
        if ((dn && dmove && lmove) || (dn && dmove && rmove)) {
            return State.WALKDOWN;
        }

        // When several keys are held without a diagonal match, the order left, right, up, down
        // decides.
        if (lmove) {
            return State.WALKLEFT;
        }
        if (rmove) {
            return State.WALKRIGHT;
        }
        if (umove) {
            return State.WALKUP;
        }
        if (dmove) {
            return State.WALKDOWN;
        }

        // With nothing held, the facing left by the last movement key picks the standing frame.
        if (le) {
            return State.STANDLEFT;
        }
        if (ri) {
            return State.STANDRIGHT;
        }
        if (up) {
            return State.STANDUP;
        }
        if (dn) {
            return State.STANDDOWN;
        }
        return State.STANDRIGHT;
    }

	/**
	 * rect moves using the static speed before this call adjusts it for sprint, duck and
	 * diagonals, so those changes take effect next update. isCT is false here, so each Move call
	 * moves. Holding right and left together moves +speed*dt then -speed*dt, a net change of zero.
	 */
	private void handleInput(float dt,OrthographicCamera camera)  {
		boolean isCT = false;
        if (!isDying) {
        if (UIDe.Pressed(Uinput1.P1MasterRight())) {
            MoveRight(speed, isCT,dt);
            le = false;
            ri = true;
            up = false;
            dn = false;
            rmove = true;
        } else {
            rmove = false;
        }
        if (UIDe.Pressed(Uinput1.P1MasterLeft())) {
            MoveLeft(speed, isCT,dt);
            le = true;
            ri = false;
            up = false;
            dn = false;
            lmove = true;
        } else {
            lmove = false;
        }
        if (UIDe.Pressed(Uinput1.P1MasterUp())) {
            MoveUp(speed, isCT,dt);
            up = true;
            dn = false;
            le = false;
            ri = false;
            umove = true;
        } else {
            umove = false;
        }
        if (UIDe.Pressed(Uinput1.P1MasterDown())) {
            MoveDown(speed, isCT,dt);
            up = false;
            dn = true;
            le = false;
            ri = false;
            dmove = true;
        } else {
            dmove = false;
        }
        // With the default 300 a sprint runs at 600.
        if (UIDe.Pressed(Uinput1.P1MasterSprint())) {
            speed = sprintSpeed; // 2 * normSpeed
        } else {
            speed = normSpeed;

        }
        // isDucked is the previous update's value, and it overrides sprint.
        if (isDucked) {
            speed = duckSpeed;
        }

        // This is for diagonals.  Diagonal speed is too fast, so here to slow it down.
        if ((umove && lmove) || (umove && rmove) || (dmove && lmove) || (dmove && rmove)) {
            if (speed == sprintSpeed) {
                speed = sprintSpeed - sprintSpeed / 4;
            } else if (speed == duckSpeed) {
                speed = duckSpeed - duckSpeed / 4;
            } else {
                speed = diagSpeed;
            }
        } else if (sprintSpeed != speed && duckSpeed != speed) {
            speed = normSpeed;
        }                                    // Jump after movement keys
        }
        // While dying, handleInput only runs MoveFalling, and jumps stop advancing.
        if (isDying) {
            MoveFalling(speed,dt);
        }
        if (isJumping && !isDying) {
            Jumping(speed,dt);
        }
    
}

    /**
     * For 50 calls the body drifts up and right at 20% of speed, and the death sound starts on the
     * first of those calls. After that, dead is set and movement stops.
     */
    public void MoveFalling(float speed, float dt) {
        if (fallUpTimer > 0) {
            // At speed 300 and dt 1/60 each call moves 1 unit up and 1 right, about 50 of each
            // over the whole rise.
            rect.y += (speed * 0.2f) * dt;
            rect.x += (speed * 0.2f) * dt;
            fallUpTimer--;
            if (!Global_2.SetVolumeToZero && fallUpTimer == 49) {
                death.play();
            }
        } else {
            rect.y -= ((0) * speed) * dt;
            dead = true;
        }
    }

    /**
     * Below y 41 each call lifts the player 1 unit, so from y 0 it takes 42 calls before the timed
     * arc starts. With unchanged speed 300 and dt 1/60, the rising call moves up 9.95 with reducer
     * at 1.99. The falling call moves down the same 9.95 before reducer returns to 2, so the arc
     * ends at its starting height.
     */
    public void Jumping(float speed, float dt) {                       // a jump rises while the timer is positive, then falls
        if (rect.y <= 41) {
            rect.y += 1;
        } else {
            if (jumpingTimer > 0) {
                reducer -= 0.01;
                rect.y+= (speed * reducer) * dt; // reducer slows the rise of the jump down
            } else {
                rect.y -= (reducer * speed) * dt;
                reducer += 0.01;
            }
            // The jump ends when the timer reaches -jumpMax. With jumpMax = 1 that is two calls
            // after the start: one at 1 that rises, then one at 0 that falls.
            jumpingTimer--;
            if (jumpingTimer <= -jumpMax) {
                jumpingTimer = jumpMax;          // jumping timer starts at jumpMax, then it decreases below zero until it hits -jumpMax
                isJumping = false;               // <---- player is no longer jumping, the jump is over.
            }
        }
    }

    /**
     * When isColl is true the position stays the same. Otherwise it moves speed*dt, for example
     * 300 * 1/60 = 5 units. The other three Move methods follow the same rule.
     */
    public void MoveRight (float speed, boolean isColl,float dt) {
        if (isColl) {
            rect.x -= (0);
        } else {
            rect.x += (speed) * dt;
        }
    }

    public void MoveLeft (float speed, boolean isColl,float dt) {
        if (isColl) {
            rect.x += (0);
        } else {
            rect.x -= (speed) * dt;
        }
    }

    public void MoveUp (float speed, boolean isColl,float dt) {
        if (isColl) {
            rect.y -= (0);
        } else {
            rect.y += (speed) * dt;
        }
    }

    public void MoveDown (float speed, boolean isColl,float dt) {
        if (isColl) {
            rect.y += (0);
        } else {
            rect.y -= (speed) * dt;
        }
    }

    /**
     * MathUtils.random(1, n) includes both ends, so n = 6 picks each of the six sounds. Draws
     * above 6 play nothing, and n below 6 limits the pick to the first n. Nothing plays while
     * SetVolumeToZero is set.
     */
    public void playRandomHurtSound (int numberOfSounds) {
        int randomSound = MathUtils.random(1, numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                hurt.play();
            } else if (randomSound == 2) {
                hurt2.play();
            } else if (randomSound == 3) {
                hurt3.play();
            } else if (randomSound == 4) {
                hurt4.play();
            } else if (randomSound == 5) {
                hurt5.play();
            } else if (randomSound == 6) {
                hurt6.play();
            }
        }
    }

    /**
     * Same selection as the hurt sounds, played at 0.2 volume.
     */
    public void playRandomKickSound (int numberOfSounds) {
        int randomSound = MathUtils.random(1, numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                sfx_kick.play(0.2f);
            } else if (randomSound == 2) {
                sfx_kick2.play(0.2f);
            } else if (randomSound == 3) {
                sfx_kick3.play(0.2f);
            } else if (randomSound == 4) {
                sfx_kick4.play(0.2f);
            } else if (randomSound == 5) {
                sfx_kick5.play(0.2f);
            } else if (randomSound == 6) {
                sfx_kick6.play(0.2f);
            }
        }
    }

    /**
     * Rebuilds the label from the static score, so it reflects score changes made by any code.
     */
    public void updatep1ScoreDisplay () {
        p1displayScore = ("P1: " + score);
    }

    /**
     * Releases the sounds and the Texture t1.
     */
    public void dispose () {

        // After this the Sounds and t1 are released, so the cut regions and animations must no
        // longer be drawn or played.
        death.dispose();
        hurt.dispose();
        hurt2.dispose();
        hurt3.dispose();
        hurt4.dispose();
        hurt5.dispose();
        hurt6.dispose();
        sfx_jump.dispose();
        sfx_kick.dispose();
        sfx_kick2.dispose();
        sfx_kick3.dispose();
        sfx_kick4.dispose();
        sfx_kick5.dispose();
        sfx_kick6.dispose();
        sfx_block.dispose();
        t1.dispose();
    }


}// end player class
