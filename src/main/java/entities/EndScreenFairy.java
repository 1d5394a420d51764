/*
 * Drives the fairy shown on the end screen: it loads a fixed set of voice clips and a two-row
 * sprite sheet, greets on creation, then on each render step alternates between flying right and
 * pausing in place. render calls getFrame, which runs update before choosing either the looping
 * flight frames or the single broken frame, so movement happens only while the fairy is drawn. The
 * playRandom methods pick one clip from a group, and every sound call is skipped while
 * Global_2.SetVolumeToZero is set. dispose must come last, as it frees all clips and the sheet.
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
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld56.game.QZ;

public class EndScreenFairy extends Sprite {

    public enum State {MAIN,BROKEN};
    public State currentState, previousState;

    private TextureRegion broken;

    private Animation<TextureRegion> main;

    private Texture t1;
    public Color color;

    public Rectangle rect;
    protected float _stateTimer;
    private int _sw,_sh;
    private boolean isAnimationOver;

    private Sound NaviAllRight,NaviAllRight2,NaviAtLast,NaviHello,NaviHello2,NaviHey,NaviHey2,NaviHeyey,NaviHi,NaviHi2,NaviHurt,NaviImFree,NaviWooHoo,NaviWooYeah,NaviYeah,NaviYeah2,NaviYes,NaviYes2,NaviYes3,NaviYes4,NaviYes5;

    public boolean isBroken;

    /**
     * Makes the hurt clip play just once, on the first update while the fairy is not broken.
     */
    private boolean playOne;

    /**
     * The fairy starts in conversation mode with conversationTimer at 0, so the first update
     * switches straight to moving and sets timer to 200, replacing the random value drawn in the
     * constructor.
     */
    private boolean isConversation = true;
    private boolean isMove = true;
    private int timer = 0;
    private int conversationTimer = 0;


    public EndScreenFairy(float _x,float _y){
        rect = new Rectangle();
        rect.x = (int)_x;
        rect.y = (int)_y;
        rect.width = 50;
        rect.height = 50;
        _sw = 50;
        _sh = 50;

        timer = MathUtils.random(10,200);

        NaviAllRight = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviAllRight.ogg"));
        NaviAllRight2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviAllRight2.ogg"));
        NaviAtLast = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviAtLast.ogg"));
        NaviHello = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHello.ogg"));
        NaviHello2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHello2.ogg"));
        NaviHey = Gdx.audio.newSound(Gdx.files.internal("sfx/naviHey.ogg"));
        NaviHey2 = Gdx.audio.newSound(Gdx.files.internal("sfx/naviHey2.ogg"));
        NaviHeyey = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHeyey.ogg"));
        NaviHi = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHi.ogg"));
        NaviHi2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHi2.ogg"));
        NaviHurt = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviHurt.ogg"));
        NaviImFree = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviImFree.ogg"));
        NaviWooHoo = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviWooHoo.ogg"));
        NaviWooYeah = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviWooYeah.ogg"));
        NaviYeah = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYeah.ogg"));
        NaviYeah2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYeah2.ogg"));
        NaviYes = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes.ogg"));
        NaviYes2 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes2.ogg"));
        NaviYes3 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes3.ogg"));
        NaviYes4 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes4.ogg"));
        NaviYes5 = Gdx.audio.newSound(Gdx.files.internal("sfx/NaviYes5.ogg"));

        // The volume flag is checked again inside playRandomHey; the argument 7 lets the greeting
        // be any of the seven clips in that method.
        if(!Global_2.SetVolumeToZero)
            playRandomHey(7);
        t1 = new Texture(Gdx.files.internal("fairy.png"));
        // The broken pose is the first 50 by 50 cell of the second row; the flight animation uses
        // the two cells of the first row, 0.2 seconds each.
        broken = new TextureRegion(t1,0*_sw,1*_sh,_sw,_sh);


        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(t1,0*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,1*_sw,0*_sh,_sw,_sh));


        main = new Animation<TextureRegion>(.2f,frames,Animation.PlayMode.LOOP);

        frames.clear();

        // A new Color instance, so changing color later leaves the shared Color.CYAN constant
        // untouched.
        color = new Color(Color.CYAN);

        setBounds(0,0,_sw,_sh);
        setOriginCenter();
        setRegion(main.getKeyFrame(_stateTimer,true));
    }

    /**
     * Steps count calls, not time. Traced from the start: call 1 sets timer to 200, then 200 calls
     * each move the fairy 1 unit, the 200th switching to conversation. conversationTimer then runs
     * down from 200, and the call that reaches 0 switches back to moving.
     */
    private void update(){

        if(!isBroken && !playOne){
            playOne = true;
            if(!Global_2.SetVolumeToZero)
                NaviHurt.play();
        }

        // alternate between pausing for a conversation and moving right

        if(isConversation && conversationTimer > 0)
            conversationTimer --;

        if(conversationTimer <= 0 && isConversation){
            timer = 200;
            isMove = true;
            isConversation = false;
        }
        // The bound is checked before adding, so a fairy starting at a whole x stops at 961.
        if(isMove && rect.x <= 960)
            rect.x += 1;
        if(timer > 0 && !isConversation)
            timer --;
        if(timer <= 0 && !isConversation){
            conversationTimer = 200;
            isMove = false;
            isConversation = true;
        }


    }

    /**
     * The broken state shows one static frame; otherwise the two-frame loop plays. _stateTimer
     * resets to 0 on a state change, including the first call while previousState is still null,
     * so the loop restarts from its first frame.
     */
    public TextureRegion getFrame(OrthographicCamera camera,float dt){
        currentState = getState();
        update();
        TextureRegion region;
        switch (currentState){
            case BROKEN:
                region = broken;
                break;
            default:
                region = main.getKeyFrame(_stateTimer,true);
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

        if(isBroken)
            return State.BROKEN;
        return State.MAIN;
    }


    /**
     * Picks 1 to numberOfSounds inclusive and plays the matching clip; values with no branch play
     * nothing. So playRandomYes(3) picks among the first three clips, and a count above 7 adds a
     * chance of silence.
     */
    public void playRandomYes(int numberOfSounds){
        int randomSound = MathUtils.random(1,numberOfSounds);
        if(!Global_2.SetVolumeToZero) {

            if (randomSound == 1)
                NaviYeah.play();

            if (randomSound == 2)
                NaviYeah2.play();

            if (randomSound == 3)
                NaviYes.play();

            if (randomSound == 4)
                NaviYes2.play();

            if (randomSound == 5)
                NaviYes3.play();

            if (randomSound == 6)
                NaviYes4.play();

            if (randomSound == 7)
                NaviYes5.play();
        }
    }

    /**
     * Only three branches exist, so any count above 3 leaves some calls silent.
     */
    public void playRandomVictory(int numberOfSounds){
        int randomSound = MathUtils.random(1,numberOfSounds);
        if(!Global_2.SetVolumeToZero) {
            if (randomSound == 1)
                NaviWooHoo.play();

            if (randomSound == 2)
                NaviWooYeah.play();

            if (randomSound == 3)
                NaviHeyey.play();
        }
    }


    /**
     * Shares NaviAtLast with playRandomHey and the last three yes clips with playRandomYes.
     */
    public void playRandomFreed(int numberOfSounds){
        int randomSound = MathUtils.random(1,numberOfSounds);
        if(!Global_2.SetVolumeToZero) {
            if (randomSound == 1)
                NaviAllRight.play();

            if (randomSound == 2)
                NaviAllRight2.play();

            if (randomSound == 3)
                NaviAtLast.play();

            if (randomSound == 4)
                NaviImFree.play();

            if (randomSound == 5)
                NaviYes3.play();

            if (randomSound == 6)
                NaviYes4.play();

            if (randomSound == 7)
                NaviYes5.play();
        }
    }

    public void playRandomHey(int numberOfSounds){
        int randomSound = MathUtils.random(1,numberOfSounds);
        if(!Global_2.SetVolumeToZero) {

            if (randomSound == 1)
                NaviAtLast.play();

            if (randomSound == 2)
                NaviHello.play();

            if (randomSound == 3)
                NaviHello2.play();

            if (randomSound == 4)
                NaviHey.play();

            if (randomSound == 5)
                NaviHey2.play();

            if (randomSound == 6)
                NaviHi.play();

            if (randomSound == 7)
                NaviHi2.play();
        }
    }

    public void render(QZ game, OrthographicCamera camera,float dt){
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera,dt),rect.x,rect.y);
    }
    /**
     * Same as render above, but tints with the given color instead of the color field; the tint
     * stays set on the batch for later draws.
     */
    public void render(QZ game, OrthographicCamera camera,float dt,Color colorz){
        game.batch.setColor(colorz);
        game.batch.draw(getFrame(camera,dt),rect.x,rect.y);
    }

    /**
     * Releases all 21 sounds and the texture. Any play call after this is invalid.
     */
    public void dispose(){

        NaviAllRight.dispose();
        NaviAllRight2.dispose();
        NaviAtLast.dispose();
        NaviHello.dispose();
        NaviHello2.dispose();
        NaviHey.dispose();
        NaviHey2.dispose();
        NaviHeyey.dispose();
        NaviHi.dispose();
        NaviHi2.dispose();
        NaviHurt.dispose();
        NaviImFree.dispose();
        NaviWooHoo.dispose();
        NaviWooYeah.dispose();
        NaviYeah.dispose();
        NaviYeah2.dispose();
        NaviYes.dispose();
        NaviYes2.dispose();
        NaviYes3.dispose();
        NaviYes4.dispose();
        NaviYes5.dispose();
        // main and broken both cut their frames from t1, so neither can be drawn after this.
        t1.dispose();
    }
}
