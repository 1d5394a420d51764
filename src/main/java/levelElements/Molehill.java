/*
 * Draws a 50 by 50 molehill with a random tint fixed at construction, and switches to the broken
 * cell of molehill.png once isBroken is set.
 */
package levelElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ld56.game.QZ;

public class Molehill extends Sprite {

    private TextureRegion main;
    private TextureRegion broken;

    private Texture sheet;
    public Color color;
    public Rectangle rect = new Rectangle();
    public boolean isBroken;
    private int _sw;
    private int _sh;


    public Molehill(float _x, float _y) {
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 50;
        rect.height = 50;

        _sw = 50;
        _sh = 50;

        sheet = new Texture(Gdx.files.internal("molehill.png"));


        main = new TextureRegion(sheet, 0 * _sw, 0 * _sh, _sw, _sh);
        broken = new TextureRegion(sheet, 1 * _sw, 0 * _sh, _sw, _sh);



        // Red and green fall between 0.1 and 0.5 and blue between 0 and 0.1, so each molehill gets
        // its own dull shade with little blue, at full opacity.
        color = new Color(MathUtils.random(0.1f, 0.5f), MathUtils.random(0.1f, 0.5f), MathUtils.random(0f, 0.1f), 1f);
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);
    }



    public TextureRegion getTextureRegion() {

        // isBroken is read on every draw, so setting or clearing it changes the image at the next
        // render.
        if (isBroken)
            return broken;
        else
            return main;
    }

    public void render(QZ game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);

        game.batch.draw(getTextureRegion(), rect.x, rect.y);

    }

    public void dispose() {
        sheet.dispose();
    }
}
