/*
 * Draws a single road strip, the top-left 2000 by 200 region of road.png, at rect with a white
 * tint.
 */
package levelElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld56.game.QZ;

public class Road extends Sprite {

    private TextureRegion main;

    private Texture sheet;
    public Color color;
    public Rectangle rect = new Rectangle();
    private int _sw;
    private int _sh;


    /**
     * rect is only 100 by 100, but render draws the region at its full 2000 by 200 size from
     * rect's corner, so rect does not describe the drawn area.
     */
    public Road(float _x, float _y) {
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 100;
        rect.height = 100;

        _sw = 2000;
        _sh = 200;

        sheet = new Texture(Gdx.files.internal("road.png"));


        main = new TextureRegion(sheet, 0 * _sw, 0 * _sh, _sw, _sh);




        color = Color.WHITE;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);
    }



    public TextureRegion getTextureRegion() {

            return main;
    }

    public void render(QZ game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);

        game.batch.draw(getTextureRegion(), rect.x, rect.y);

    }

    /**
     * Each Road loads its own texture, so each must be disposed separately.
     */
    public void dispose() {
        sheet.dispose();
    }
}
