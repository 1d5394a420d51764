/*
 * Drives a wandering, tinted kitten sprite. The constructor cuts standing, walking, carried and
 * dying frames from a 40x40 sheet, and render calls getFrame each frame, which first moves the
 * kitten's rect and then picks the frame for its state. Movement alternates between two
 * countdowns, timer and timer2: when the active one runs out, the other is armed with 100–300 and
 * a new random heading is rolled, unless the kitten is carried. getState turns the public flags
 * and the private facing flags into a State, and the clock that drives the walk animations
 * restarts whenever that State changes.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld56.game.QZ;

import java.util.UUID;

public class Kitten extends Sprite {

    /**
     * getState picks among these in a fixed priority: DYING, CARRIED, the two standing states,
     * then WALKLEFT and WALKRIGHT, with STANDLEFT as the fallback.
     */
    public enum State { STANDLEFT, STANDRIGHT, WALKLEFT, WALKRIGHT, CARRIED, DYING }
    /**
     * getFrame compares these two to decide whether the animation clock keeps running or restarts
     * at 0.
     */
    public State currentState;
    public State previousState;

    private Texture t1; //spritesheet image, for now it's just the player's

    private TextureRegion carried, dying;
    private TextureRegion standLeft, standRight;
    private Animation<TextureRegion> walkLeft, walkRight;

    public Color color;

    public Rectangle rect;

    /**
     * Frame size in pixels; every frame comes from row 0 of the sheet, at x equal to its column
     * index times _sw.
     */
    private int _sw, _sh;

    private boolean isAnimationOver;

    /**
     * Seconds spent in the current State; it indexes the walk animations and drops to 0 on the
     * frame the State changes.
     */
    private float _stateTimer;

    /**
     * Public flags read by getState and getFrame: isDead stops all movement, while isCarried, like
     * isCarriedByPlayer, only blocks rolling a new heading.
     */
    public boolean isDead, isCarried;
    private boolean isStillLeft, isStillRight;

    /**
     * Facing flags: lmove makes getState return WALKLEFT and rmove WALKRIGHT. They are set with
     * every new heading, vertical ones included.
     */
    private boolean lmove, rmove;
    /**
     * First-phase countdown, starting at 10–100. speedX and speedY start at 0, so the kitten
     * stands still until this first reaches 0.
     */
    private float timer = MathUtils.random(10, 100);
    /**
     * Pixels added to rect per frame while a phase is active; not scaled by dt, so speed depends
     * on frame rate.
     */
    private float speedX, speedY;

    public UUID uuid = UUID.randomUUID();

    public boolean isCarriedByPlayer;

    private int randomRollTimer;

    /**
     * Second-phase countdown, armed with 100–300 when timer runs out.
     */
    private float timer2 = MathUtils.random(10, 100);

    /**
     * Heading cases (1–6) rolled at the start of each phase; rand1 is kept so the second phase can
     * avoid repeating the first one's case.
     */
    private int rand1, rand2;

    /**
     * Exactly one of these is set after each switch, and it decides which countdown runs and moves
     * the kitten.
     */
    private boolean isTimer2Active;
    private boolean isTimer1Active;


    public Kitten(float _x, float _y) {

        isTimer1Active = true;

        // rect holds position and size, and render draws at rect.x, rect.y rather than the
        // Sprite's own position; the int casts truncate, e.g. 12.7 becomes 12.
        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 40;
        rect.height = 40;

        //set width and height
        _sw = 40;
        _sh = 40;

        // Each kitten loads its own copy of the sheet, which dispose frees.
        t1 = new Texture(Gdx.files.internal("player.png"));

        // Dying is column 3 (x = 120) and carried is column 2 (x = 80) of row 0.
        dying = new TextureRegion(t1, (3 * _sw), (0 * _sh), _sw, _sh);

        carried = new TextureRegion(t1, (2 * _sw), (0 * _sh), _sw, _sh); //for when the kitten is carried...

        standLeft = new TextureRegion(t1, (0 * _sw), (0 * _sh), _sw, _sh);
        // Standing right reuses column 0 mirrored instead of a separate frame.
        TextureRegion flippedStand = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        flippedStand.flip(true, false); // Flip horizontally
        standRight = flippedStand; // Store the flipped frame for standing right

        Array<TextureRegion> frames = new Array<>();
        // walkRight mirrors columns 0 and 1 and switches every 0.1 s; walkLeft below uses the same
        // columns unmirrored at 0.2 s per frame.
        TextureRegion frame0 = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        TextureRegion frame1 = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);
        frame0.flip(true, false); // Flip horizontally
        frame1.flip(true, false); // Flip horizontally
        frames.add(frame0);
        frames.add(frame1);
        walkRight = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP); // Create the animation with flipped frames

        // The Animation constructor copies the frames into its own array, so clearing and
        // refilling frames leaves walkRight unchanged.
        frames.clear();
        frames.add(new TextureRegion(t1, (0 * _sw), (0 * _sh), _sw, _sh));
        frames.add(new TextureRegion(t1, (1 * _sw), (0 * _sh), _sw, _sh));
        walkLeft = new Animation<>(0.2f, frames,  Animation.PlayMode.LOOP);

        // Each channel is in 0.1–1, so no kitten is fully black; render applies this as the batch
        // tint.
        color = new Color(new Color(MathUtils.random(0.1f, 1),MathUtils.random(0.1f, 1),MathUtils.random(0.1f, 1),1));

        setBounds(0, 0, _sw, _sh);

        setOriginCenter();

        setRegion(walkLeft.getKeyFrame(_stateTimer, true));


    }

    //get the respective 'frame' from our spritesheet, depending on our current state.
    public TextureRegion getFrame(Player player, float dt) {

        // The state is read before this frame's movement, so the region drawn reflects the flags
        // as they were after the previous call.
        currentState = getState();

        if (!isDead) {

                     // Phase 1 ended: switch to phase 2 and roll a heading. Case 1 walks left and
                     // case 2 right. Case 3 lowers y while facing right, and case 4 raises y while
                     // facing left. Cases 5–6 (one chance in three) raise both x and y with a
                     // random facing. For example, rand1 = 3 gives speedX 0 and speedY between -1
                     // and -0.5.
                     if (timer <= 0 && !isTimer2Active && !isCarried && !isCarriedByPlayer) {

                isTimer1Active = false;
                isTimer2Active = true;
                timer2 = MathUtils.random(100f, 300f); //reset the random timer
                rand1 = MathUtils.random(1, 6);

                if (rand1 == 1) {
                    lmove = true;
                    rmove = false;
                    speedX = -MathUtils.random(0.5f, 1);
                    speedY = 0;
                }
                else if (rand1 == 2) {
                    lmove = false;
                    rmove = true;
                    speedX = MathUtils.random(0.5f, 1);
                    speedY = 0;
                }else if (rand1 == 3) {
                    lmove = false;
                    rmove = true;
                    speedX = 0;
                    speedY = -MathUtils.random(0.5f, 1);
                }else if (rand1 == 4) {
                    lmove = true;
                    rmove = false;
                    speedX = 0;
                    speedY = MathUtils.random(0.5f, 1);
                }else if (rand1 == 5 | rand1 == 6) {

                    int sideRand = MathUtils.random(1, 2);

                    if (sideRand == 1) {
                        lmove = true;
                        rmove = false;
                    }
                    else {
                        lmove = false;
                        rmove = true;
                    }

                    speedX = MathUtils.random(0.1f, 1);
                    speedY = MathUtils.random(0.1f, 1);
                }

            }

            // Phase 2 ended: switch back and roll rand2, taking a branch only if it falls in a
            // different case than rand1. For rand1 = 2 and rand2 = 2, or both in 5–6, every branch
            // fails, the else prints, and speedX and speedY keep the previous phase's values.
            if (timer2 <= 0 && !isTimer1Active && !isCarried && !isCarriedByPlayer) {

                isTimer1Active = true;
                isTimer2Active = false;
                timer = MathUtils.random(100f, 300f); //reset the first random timer
                rand2 = MathUtils.random(1, 6);

                if (rand2 == 1 && rand1 != 1) {
                    lmove = true;
                    rmove = false;
                    speedX = -MathUtils.random(0.5f, 1);
                    speedY = 0;
                }
                else if (rand2 == 2 && rand1 != 2) {
                    lmove = false;
                    rmove = true;
                    speedX = MathUtils.random(0.5f, 1);
                    speedY = 0;
                }else if (rand2 == 3 && rand1 != 3) {
                    lmove = false;
                    rmove = true;
                    speedX = 0;
                    speedY = -MathUtils.random(0.5f, 1);
                }else if (rand2 == 4 && rand1 != 4) {
                    lmove = true;
                    rmove = false;
                    speedX = 0;
                    speedY = MathUtils.random(0.5f, 1);
                }else if ((rand2 == 5 | rand2 == 6) && rand1 != 5 && rand1 != 6) {

                    int sideRand = MathUtils.random(1, 2);

                    if (sideRand == 1) {
                        lmove = true;
                        rmove = false;
                    }
                    else {
                        lmove = false;
                        rmove = true;
                    }

                    speedX = MathUtils.random(0.1f, 1);
                    speedY = MathUtils.random(0.1f, 1);
                }
                else {
                    System.out.println("this shouldn't print anything, like really. There shouldn't be any conditions that lend this to appear???");
                }

            }

            if (randomRollTimer < 0) {
                randomRollTimer = MathUtils.random(35, 100);
            }

            if (randomRollTimer > 0) {
                randomRollTimer--;
            }

            //push the kitten back inside the play area
            if (!(rect.x >= 54 && rect.x <= 1550 && rect.y >= 42 && rect.y <= 814 )) {
                if (rect.x < 54) {
                    rmove = true;
                    lmove = false;
                    speedY = 0;
                    speedX = MathUtils.random(0.5f, 1);
                    rect.x += speedX;
                }
                else if (rect.x > 1550) {
                    rmove = false;
                    lmove = true;
                    speedY = 0;
                    speedX = -MathUtils.random(0.5f, 1);
                    rect.x += speedX;
                }
                else if (rect.y < 42) {
                    rmove = true;
                    lmove = false;
                    speedY = MathUtils.random(0.5f, 1);
                    speedX = 0;
                    rect.y += speedY;
                }
                else if (rect.y > 814) {
                    rmove = false;
                    lmove = true;
                    speedY = -MathUtils.random(0.5f, 1);
                    speedX = 0;
                    rect.y += speedY;
                }
            }

            //MOVE THE DAMN RECTS
            if (timer > 0 && isTimer1Active) {
                timer -= MathUtils.random(0.001f, 2);
                rect.x += speedX;
                rect.y += speedY;

            }

            if (timer2 > 0 && isTimer2Active) {
                timer2 -= MathUtils.random(0.001f, 2);
                rect.x += speedX;
                rect.y += speedY;

            }

        }

        TextureRegion region;

        switch(currentState){
            case STANDLEFT:
                region = standLeft;
                break;
            case STANDRIGHT:
                region = standRight;
                break;
            case CARRIED:
                region = carried;
                break;
            case DYING:
                region = dying;
                break;
            case WALKLEFT:
                // With looping false, libGDX plays the walk frames once and then holds the last
                // one until _stateTimer resets.
                region = walkLeft.getKeyFrame(_stateTimer, false);
                break;
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer, false);
                break;
            default:
                region = standLeft;
                break;
        }

        // The region above was already chosen with the old timer value; the timer then grows by dt
        // while the State holds and resets to 0 on a change.
        if (currentState != previousState) {
            isAnimationOver = false;
        }

        if (!isAnimationOver && currentState == previousState) {
            _stateTimer += dt;
        }
        else {
            _stateTimer = 0;
        }

        previousState = currentState;

        return region;

    }



    //retrieve the kitten's current state
    public State getState() {

        if (isDead) {
            return State.DYING;
        }
        else if (isCarried) {
            return State.CARRIED;

        }
        else if (isStillLeft) {
            return State.STANDLEFT;
        }
        else if (isStillRight) {
            return State.STANDRIGHT;
        }
        else if (lmove) {
            return State.WALKLEFT;
        }
        else if (rmove) {
            return State.WALKRIGHT;
        }
        else {
            return State.STANDLEFT;
        }

    }


    /**
     * The tint stays set on the batch, so later draws on it take this color until something sets
     * another.
     */
    public void render(QZ game, Player player, float dt) {

        game.batch.setColor(color);
        game.batch.draw(getFrame(player, dt), rect.x, rect.y); //draw with the current frame

    }


    /**
     * Frees the sheet, after which every region and animation cut from it is unusable.
     */
    public void dispose() {
        t1.dispose();
    }
}
