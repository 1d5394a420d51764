/*
 * Models a projectile sprite that, once revived and fired, flies in a straight line from a start
 * point toward an end point. When its life count runs out, it marks itself dead and starts an
 * Explosion at its last position. render drives it each frame, because render calls getFrame,
 * which runs update before choosing the frame.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld56.game.QZ;

import effects.Explosion;

import u.UsefulMethods;

public class Ball extends Sprite{

    public enum State {MAIN};

    public State currentState,previousState;

    protected Animation<TextureRegion> main;
    private Texture t1;

    public Color color, _color;

    public Rectangle rect;
    private int _sw,_sh;
    protected boolean isAnimationOver;
    protected float _stateTimer;

    public Vector2 sp;
    public Vector2 ep;
    public Vector2 dir;
    public Vector2 initDir;
    public float dist;
    public float newDist;

    public float speed = 400f;
    public float height = 100;
    public boolean isDead = true;
    public boolean fired;
    public final int BALLLIFE = 30;
    public int ballLife = 0 ;
    public boolean firedOne;

    public Explosion explosion;

    public Ball(float _x,float _y,float endingPointX,float endingPointY){
        rect = new Rectangle();
        // The collision box is offset 30 right and 50 up from the given point and is only 25 by
        // 25, while the sprite frames are 50 by 50; sp keeps the raw point.
        rect.x = (int)_x + 30;
        rect.y = (int)_y + 50;
        rect.width = 25;
        rect.height = 25;
        _sw = 50;
        _sh = 50;

        sp = new Vector2(_x,_y);
        ep = new Vector2(endingPointX,endingPointY);

        // initDir is a separate vector computed the same way, so changing dir keeps the starting
        // heading.
        dir = GetDirection(sp,ep);
        initDir = GetDirection(sp,ep);

        dist = UsefulMethods.GetDistance(sp,ep);

        explosion = new Explosion(_x,_y);

        t1 = new Texture(Gdx.files.internal("player.png"));

        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(t1,0*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,1*_sw,0*_sh,_sw,_sh));

        main = new Animation<TextureRegion>(.1f,frames,Animation.PlayMode.LOOP);

        frames.clear();

        color = Color.GREEN;

        setBounds(0,0,_sw,_sh);
        setOriginCenter();
        setRegion(main.getKeyFrame(_stateTimer,true));
    }

    /**
     * Returns the unit vector from sp to ep; for example (0,0) to (30,40) gives (0.6,0.8). If the
     * two points coincide, normalizing leaves the zero vector, so a fired ball stays in place.
     */
    public Vector2 GetDirection(Vector2 sp,Vector2 ep){
        // work on a copy so the end point is not overwritten
        return ep.cpy().sub(sp).nor();

    }


    /**
     * Distance per call is speed times dt, so at 400 and a dt of 1/60 a ball heading (0.6,0.8)
     * moves 4 right and about 5.3 up. Life counts calls, not seconds: with ballLife set to
     * BALLLIFE the ball dies on its 30th update, and with ballLife still 0 it dies on the first,
     * handing its position to the explosion.
     */
    public void update(State cs,float dt){
        if(isDead){
            System.out.println("ball isdead: " + isDead);
            return;
        }
        if(fired){
            rect.x += dir.x * speed * dt;
            rect.y += dir.y * speed * dt;
        }

        if(ballLife > 0)
            ballLife --;
        if(ballLife <= 0){
            isDead = true;
            fired = false;
            explosion.rect.x = rect.x;
            explosion.rect.y = rect.y;
            explosion.isDead = false;
            explosion.isResetAnimation = false;
        }


    }

    public TextureRegion getFrame(OrthographicCamera camera,float dt){
        currentState = getState();
        update(currentState,dt);
        TextureRegion region;
        switch (currentState){
            case MAIN:
                // Passing false makes the two frames play once and then hold the last one.
                region = main.getKeyFrame(_stateTimer,false);
                break;
            default:
                region = main.getKeyFrame(_stateTimer,false);
        }

        if(currentState != previousState){
            isAnimationOver = false;
        }
        if((!isAnimationOver && currentState == previousState)){
            _stateTimer += dt;
        }else{
            _stateTimer = 0;
        }
        previousState = currentState;
        return region;
    }

    public State getState(){
        return State.MAIN;
    }

    /**
     * Each render also moves and ages the ball through getFrame, and the tint set here stays on
     * the batch for later draws.
     */
    public void render(QZ game, OrthographicCamera camera,float dt){
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera,dt),rect.x,rect.y);
    }

    public void dispose(){
        t1.dispose();
    }



}
