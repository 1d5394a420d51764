package entities;

import com.badlogic.gdx.Gdx;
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

import u.UsefulMethods;

/**
 * A dog that walks toward the closest kitten, or the player when none is left, and leaps at its
 * target when close. The screens set isEating when it catches a kitten; it stops to eat, then it
 * is fat and goes for the player.
 */
public class EvilDog extends Sprite {

    public enum State { WALKLEFT, WALKRIGHT, EATING, DYING }
    public State currentState;
    public State previousState;

    private Texture t1; //spritesheet image, for now it's just the player's

    private TextureRegion eating, dying;
    private Animation<TextureRegion> walkLeft, walkRight;

    public Color color;

    public Rectangle rect;

    private int _sw, _sh;

    private boolean isAnimationOver;

    private float _stateTimer;

    public boolean isEating, isJumping, isDying, isDead, isFat;
    public boolean canHit = true;

    /**
     * Counts calls to update, not seconds: 120 frames is two seconds at 60 frames a second.
     */
    private int eatingTimer = 120;
    private int dyingTimer = 30;
    private int jumpTimer;
    private int walkTimer;
    /**
     * Drawn once per dog, 10 to 60 frames inclusive, so dogs re-aim at different rates.
     */
    private int walkTimerMax = MathUtils.random(10, 60);

    private Vector2 dir = new Vector2();
    public Float speed = 150f;

    public EvilDog(float _x, float _y) {

        rect = new Rectangle();
        // The start position is truncated to whole units.
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 40;
        rect.height = 40;

        _sw = 40;
        _sh = 40;

        t1 = new Texture(Gdx.files.internal("player.png"));

        // Row 0 of the sheet in 40-pixel cells, as Kitten reads it: columns 0 and 1 walk, 2 eats,
        // 3 is dying. Right-facing frames are the left ones mirrored.
        eating = new TextureRegion(t1, (2 * _sw), (0 * _sh), _sw, _sh);
        dying = new TextureRegion(t1, (3 * _sw), (0 * _sh), _sw, _sh);

        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        walkLeft = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        TextureRegion frame0 = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        TextureRegion frame1 = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);
        frame0.flip(true, false);
        frame1.flip(true, false);
        frames.add(frame0);
        frames.add(frame1);
        walkRight = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        // A fixed dark red, so the dog stands apart from the randomly tinted kittens.
        color = new Color(0.5f, 0.05f, 0.05f, 1);

        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(walkLeft.getKeyFrame(_stateTimer, true));
    }

    /**
     * Order matters: a dead dog does nothing, a dying one counts down then dies, and an eating one
     * stands still until it grows fat.
     */
    private void update(float dt, Player player, Array<Kitten> kittens) {
        if (isDead) {
            return;
        }
        if (isDying) {
            dyingTimer--;
            if (dyingTimer <= 0) {
                isDead = true;
            }
            return;
        }
        if (isEating) {
            eatingTimer--;
            if (eatingTimer <= 0) {
                isEating = false;
                isFat = true;
            }
            return;
        }

        // A new target is chosen every walkTimerMax frames, and right after a leap lands.
        if (walkTimer <= 0) {
            walkTimer = walkTimerMax;
            Vector2 sp = new Vector2(rect.x, rect.y);
            Vector2 ep = isFat ? new Vector2(player.rect.x, player.rect.y) : getClosestTarget(kittens, player);
            // If the dog stands exactly on its target, nor leaves the zero vector as it is, and
            // the dog stays still.
            dir = UsefulMethods.GetDirection(sp, ep);

            // A leap starts only within 150 units. The next re-aim waits until the leap ends, so
            // the direction holds for the whole leap.
            if (!isJumping && UsefulMethods.GetDistance(sp, ep) < 150) {
                isJumping = true;
                jumpTimer = 20;
                walkTimer = jumpTimer;
            }
        }
        walkTimer--;

        // At 1/60 s a walk step is 150 / 60 = 2.5 units and a leap step is 7.5. Twenty leap frames
        // cover 150 units, the full trigger range.
        float step = isJumping ? speed * 3 : speed;
        rect.x += dir.x * step * dt;
        rect.y += dir.y * step * dt;

        if (isJumping) {
            jumpTimer--;
            if (jumpTimer <= 0) {
                isJumping = false;
            }
        }
    }

    /**
     * The closest kitten that is neither dead nor carried, or the player when there is none.
     */
    private Vector2 getClosestTarget(Array<Kitten> kittens, Player player) {
        Vector2 sp = new Vector2(rect.x, rect.y);
        Vector2 target = new Vector2(player.rect.x, player.rect.y);
        float closestDistance = Float.MAX_VALUE;

        for (int i = 0; i < kittens.size; i++) {
            Kitten k = kittens.get(i);
            Vector2 ep = new Vector2(k.rect.x, k.rect.y);
            float dist = UsefulMethods.GetDistance(sp, ep);
            // Strict less-than keeps the first of two equally close kittens. An empty array leaves
            // the player as the target.
            if (dist < closestDistance && !k.isDead && !k.isCarried && !k.isCarriedByPlayer) {
                closestDistance = dist;
                target = ep;
            }
        }
        return target;
    }

    //get the respective 'frame' from our spritesheet, depending on our current state.
    public TextureRegion getFrame(OrthographicCamera camera, float dt, Player player, Array<Kitten> kittens) {
        update(dt, player, kittens);
        currentState = getState();

        TextureRegion region;
        switch (currentState) {
            case DYING:
                region = dying;
                break;
            case EATING:
                region = eating;
                break;
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer, true);
                break;
            case WALKLEFT:
            default:
                region = walkLeft.getKeyFrame(_stateTimer, true);
                break;
        }

        // A change of state restarts the animation clock at 0, so the new animation begins at its
        // first frame.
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
        if (isDying || isDead) {
            return State.DYING;
        }
        if (isEating) {
            return State.EATING;
        }
        // A direction with zero x, straight up or down or still, faces left.
        if (dir.x > 0) {
            return State.WALKRIGHT;
        }
        return State.WALKLEFT;
    }

    public void render(QZ game, OrthographicCamera camera, float dt, Player player, Array<Kitten> kittens) {
        // The tint stays on the batch after this draw, so later draws in the same batch get it
        // too.
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt, player, kittens), rect.x, rect.y);
    }
}
