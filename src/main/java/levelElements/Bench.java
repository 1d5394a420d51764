/*
 * Draws a bench that shows a second, broken image once isBroken is set. Callers place it through
 * rect, draw it each frame with render and free its texture with dispose.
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

public class Bench extends Sprite {

    private TextureRegion main;
    private TextureRegion broken;

    private Texture sheet;
    public Color color;
    public Rectangle rect = new Rectangle();
    public boolean isBroken;
    private int _sw;
    private int _sh;


    /**
     * The 150 by 50 rect is the placement area, while each drawn frame is a 200 by 200 cell of
     * bench.png, so the image overhangs rect.
     */
    public Bench(float _x, float _y) {
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 150;
        rect.height = 50;

        _sw = 200;
        _sh = 200;

        sheet = new Texture(Gdx.files.internal("bench.png"));


        main = new TextureRegion(sheet, 0 * _sw, 0 * _sh, _sw, _sh);
        broken = new TextureRegion(sheet, 1 * _sw, 0 * _sh, _sw, _sh);



        color = Color.WHITE;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);
    }



    public TextureRegion getTextureRegion() {

        if (isBroken)
            return broken;
        else
            return main;
    }

    public void render(QZ game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);

        // The position comes from rect, not from the Sprite bounds set in the constructor, which
        // stay at (0, 0).
        game.batch.draw(getTextureRegion(), rect.x, rect.y);

    }

    public void dispose() {
        sheet.dispose();
    }
}
