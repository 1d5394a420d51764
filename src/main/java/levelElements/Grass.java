/*
 * Draws a 50 by 50 grass tile whose image is one of ten cells of grass.png, chosen at random in
 * the constructor, with a tint whose green channel is also random, so neighbouring tiles differ.
 * Both choices stay fixed for the life of the object, and render only draws them at rect.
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

public class Grass extends Sprite {

    private TextureRegion main;
    private TextureRegion main2;
    private TextureRegion main3;
    private TextureRegion main4;
    private TextureRegion main5;
    private TextureRegion main6;
    private TextureRegion main7;
    private TextureRegion main8;
    private TextureRegion main9;
    private TextureRegion main10;
    private TextureRegion texture;
    private Texture sheet;
    public Color color;
    public Rectangle rect = new Rectangle();
    private int _sw;
    private int _sh;


    /**
     * Here rect and the frame cell share the same 50 by 50 size, so the drawn image matches the
     * placement area.
     */
    public Grass(float _x, float _y) {
        rect.x = (int) _x;
        rect.y = (int) _y;

        rect.width = 50;
        rect.height = 50;

        _sw = 50;
        _sh = 50;

        sheet = new Texture(Gdx.files.internal("grass.png"));

        main = new TextureRegion(sheet, 0 * _sw, 0 * _sh, _sw, _sh);
        main2 = new TextureRegion(sheet, 1 * _sw, 0 * _sh, _sw, _sh);
        main3 = new TextureRegion(sheet, 2 * _sw, 0 * _sh, _sw, _sh);
        main4 = new TextureRegion(sheet, 3 * _sw, 0 * _sh, _sw, _sh);
        main5 = new TextureRegion(sheet, 0 * _sw, 1 * _sh, _sw, _sh);
        main6 = new TextureRegion(sheet, 1 * _sw, 1 * _sh, _sw, _sh);
        main7 = new TextureRegion(sheet, 2 * _sw, 1 * _sh, _sw, _sh);
        main8 = new TextureRegion(sheet, 3 * _sw, 1 * _sh, _sw, _sh);
        main9 = new TextureRegion(sheet, 0 * _sw, 2 * _sh, _sw, _sh);
        main10 = new TextureRegion(sheet, 1 * _sw, 2 * _sh, _sw, _sh);
        // Red and blue stay between 0.1 and 0.2 while green ranges from 0.1 to 1, so tiles differ
        // mostly in how bright their green is; alpha is always 1.
        color = new Color(MathUtils.random(0.1f, 0.2f),MathUtils.random(0.1f, 1f),MathUtils.random(0.1f, 0.2f),1f);
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setTheRegion();
    }

    /**
     * MathUtils.random(1, 10) includes both ends, so each of the ten cells is equally likely; for
     * example 6 selects main6, the second cell of the second row of the four-wide sheet.
     */
    private void setTheRegion() {

        int randomTexture = MathUtils.random(1,10);

        if (randomTexture == 1)
            texture = main;
        else if (randomTexture == 2)
            texture = main2;
        else if (randomTexture == 3)
            texture = main3;
        else if (randomTexture == 4)
            texture = main4;
        else if (randomTexture == 5)
            texture = main5;
        else if (randomTexture == 6)
            texture = main6;
        else if (randomTexture == 7)
            texture = main7;
        else if (randomTexture == 8)
            texture = main8;
        else if (randomTexture == 9)
            texture = main9;
        else if (randomTexture == 10)
            texture = main10;
        else
            texture = main;
    }


    public TextureRegion getTextureRegion() {
            return texture;
    }

    public void render(QZ game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);

        game.batch.draw(getTextureRegion(), rect.x, rect.y);

    }

    /**
     * Every Grass loads its own copy of grass.png, so each instance must be disposed separately.
     */
    public void dispose() {
        sheet.dispose();
    }
}
