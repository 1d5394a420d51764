/*
 * Draws a one-pixel fire particle that rises, drifts sideways and cycles through yellow, gold,
 * orange, red and gray, then jumps back to its first position and repeats with no end. render
 * records the origin on the first call, then update moves the particle and counts down its life,
 * then the tinted pixel is drawn. Lifetime and sideways drift are random per instance, and all
 * movement is per frame because dt is unused.
 */
package effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ld56.game.QZ;

public class FireParticle extends Sprite {
    private TextureRegion main;
    private Texture t1;
    public Color color;
    public Rectangle rect;
    private int _sw;
    private int _sh;
    /**
     * Random lifetime of 15 to 40. Life drops by 2 per update, so a 40-life loop takes 20 frames.
     */
    private int MAXLIFE = MathUtils.random(15, 40);
    private int life = MAXLIFE;
    private float speed = .1f;
    private float originSpeed = .1f;
    public boolean isDead;
    private float originX, originY;
    private boolean isParticlePositionSet;
    private float Xspeed = MathUtils.random(-1f, 1f);

    public FireParticle(float _x, float _y) {
        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 1;
        rect.height = 1;
        _sw = 1;
        _sh = 1;
        t1 = new Texture(Gdx.files.internal("onePixel.png"));
        main = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        color = new Color(MathUtils.random(.1f, 1f), MathUtils.random(.1f, .3f), MathUtils.random(.1f, .3f), 1f);
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);
    }

    private void update() {
        // The rise is speed times a random factor. speed loses at most 0.004 per frame over at
        // most 20 frames, so it stays at or above 0.1 - 0.08 = 0.02.
        rect.y += speed * MathUtils.random(.5f, 20);
        speed -= MathUtils.random(.001f, .004f);
        rect.x += Xspeed * MathUtils.random(.01f, .5f);
        if (isDead) {
            rect.x += 0;
            rect.y += 0;
        }
        if (life > 0) {
            life -= 2;
        }
        // Later checks override earlier ones. For MAXLIFE 30: yellow at 24 or more, gold below 24,
        // orange at 18 or less, red at 12 or less, gray at 6 or less.
        if (life >= MAXLIFE * .8){
            color = Color.YELLOW;
        }
        if (life < MAXLIFE * .8){
            color = Color.GOLD;
        }
        if (life <= MAXLIFE * .6){
            color = Color.ORANGE;
        }
        if (life <= MAXLIFE * .4){
            color = Color.RED;
        }
        if (life <= MAXLIFE * .2){
            color = Color.GRAY;
        }
        // Restarts the loop at the recorded origin with full life and speed. The color stays gray
        // until the next update.
        if (life <= 0){
            life = MAXLIFE;
            speed = originSpeed;
            rect.x = originX;
            rect.y = originY;
        }
    }

    public TextureRegion getTextureRegion() {
        return main;
    }

    public void render(QZ game, OrthographicCamera camera, float dt) {
        // The origin is whatever rect holds at the first render, so rect can be moved after
        // construction but must be placed before that.
        setInitialPosition();
        update();
        game.batch.setColor(color);
        game.batch.draw(getTextureRegion(), rect.x, rect.y);
    }

    private void setInitialPosition() {
        if (!isParticlePositionSet) {
            isParticlePositionSet = true;
            originX = rect.x;
            originY = rect.y;
        }
    }

    public void dispose() {
        t1.dispose();
    }
}
