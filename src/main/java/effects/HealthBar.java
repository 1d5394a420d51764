/*
 * Draws a health bar above a followed rectangle by stretching a one-pixel texture. Its width
 * scales with health / healthMax and its color comes from integer fractions of healthMax. Each
 * render re-reads the target's position, then computes the width, picks a color and draws.
 */
package effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld56.game.QZ;

public class HealthBar extends Sprite {
    private TextureRegion main;
    private Texture t1;
    public Color color;
    private Rectangle rect = new Rectangle();
    private int _sw;
    private int _sh;
    private int barWidth;
    private int barHeight;

    public HealthBar(float _x, float _y, float _barWidth, float _barHeight) {
        barWidth = (int) _barWidth;
        barHeight = (int) _barHeight;
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 100;
        rect.height = 5;
        _sw = 1;
        _sh = 1;
        t1 = new Texture(Gdx.files.internal("onePixel.png"));
        main = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        color = Color.GREEN;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);
    }

    /**
     * Keeps the bar 10 px left of and 45 px above the target's corner.
     */
    private void update(Rectangle personToFollow) {
        rect.x = personToFollow.x - 10;
        rect.y = personToFollow.y + 45;
    }

    public TextureRegion getTextureRegion() {return main;}

    public void render(QZ game, OrthographicCamera camera, float dt, Rectangle personToFollow, int health, int healthMax) {
        update(personToFollow);
        // The float cast avoids integer division: health 30, healthMax 60, barWidth 50 gives 25
        // px. A healthMax of 0 gives infinity or NaN.
        float w = (float) health / healthMax * barWidth;
        // Later checks override earlier ones. For healthMax 60: green at 30 or more, yellow below
        // 30, orange at 20 or less, red at 10 or less. The thresholds truncate, so healthMax 7
        // uses 3, 2 and 1.
        if (health >= healthMax / 2){
            color = Color.GREEN;
        }
        if (health < healthMax / 2){
            color = Color.YELLOW;
        }
        if (health <= healthMax / 3){
            color = Color.ORANGE;
        }
        if (health <= healthMax / 6){
            color = Color.RED;
        }
        game.batch.setColor(color);
        // The explicit width and height stretch the single pixel; rect's own width and height are
        // not used when drawing.
        game.batch.draw(getTextureRegion(), rect.x, rect.y, w, barHeight);
    }

    public void dispose() {
        t1.dispose();
    }
}
