/*
 * Shows a losing screen: a huge title carrying the given message shrinks into place, then a score
 * block and a final prompt shrink in after it, each landing with a thump sound and a short camera
 * shake, and a line with a red trail bounces around the window. render draws each frame through
 * dropTitleLetters, which moves a chain of per-frame counters: title scale, then score scale, then
 * a delay, then the prompt. Once Enter or a touch starts the fairy event, fairy dialogue from
 * doFairyEvent is drawn as well. The input handler installed in show shares the Global_2 pause and
 * key-binding flags with the pause menu. A second Enter, after the fairy reaches its second line,
 * saves a setting and switches to TitleScreen. The counters here step once per frame rather than
 * by delta.
 */
package com.ld56.game;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.EndScreenFairy;
import entities.PausePerson;
import entities.Player;
import entities.Player2;
import entities.Player3;
import entities.Player4;
import entities.Player5;
import entities.Player6;

import u.UsefulMethods;

public class LoseScreen implements Screen {
    /**
     * Its batch and font are drawn with and reconfigured here, so any font scale or color change
     * must be put back before other code draws with them.
     */
    final QZ game;//constructor's variable
    private OrthographicCamera camera;
    private Viewport vport;
    private PausePerson pp;
    private Sound enter, enter2;
    private Music chillMusic;
    /**
     * Camera position recorded on the first render call; each frame with no shake pending snaps
     * the camera back to it, undoing the shake offsets.
     */
    private float cameraInitX, cameraInitY;
    private boolean isCameraPositionInitialized;
    
    
    /**
     * Font scales for the title and the score block, each dropping by 1 per frame to its end scale
     * (3 for the title, 1 for the scores). The title goes from 100 to 3 in 97 frames; the score
     * block starts at a random 50 to 70.
     */
    private float titleTimerOne=100, titleTimerTwo=MathUtils.random(50f, 70f);
    /**
     * _isTwo is set when the title lands and starts the score block; _isThree is set when the
     * score block lands and starts the delay.
     */
    private boolean isTitleLettersDown, _isTwo, _isThree;
    /**
     * Frames of camera shake left; each landing sets it to 15.
     */
    private int cameraShakeTimer;
    
    private Sound thump, sfx_titlescreen;
    
    /**
     * Starting scale of the final prompt, random 40 to 60, shrinking by 1 per frame to 1;
     * isMenuDone marks that its landing thump has played.
     */
    private float menuItemTimer0=MathUtils.random(40f, 60f);
    private boolean isMenuDone;
    
    /**
     * Flicker values that scale the prompt positions; render moves each one up or down by a small
     * random step per frame between fixed bounds.
     */
    private float timer=0.5f, timer2=0.5f;
    private boolean up, up2;
    
    /**
     * _posY is the title's height as a fraction of the window height, starting above the top at
     * 1.502 and falling to 0.902 at _rateOfDrop, which grows each frame.
     */
    private float _posY=1.502f, _posYS=0.001f, _rateOfDrop=0.001f;
    /**
     * Frames to wait after the score block lands before the final prompt appears.
     */
    private int _isDelayTimer=MathUtils.random(40, 60);
    private boolean _isDelay;
    
    private String message;
    /**
     * Head position of the bouncing line in screen pixels; the two flags hold its current
     * horizontal and vertical directions.
     */
    private float nameZoomX, nameZoomY;
    private boolean isNameZoomRight, isNameZoomUp;
    
    /**
     * isFairyEvent starts the fairy dialogue; isfairySaysOk turns Enter from starting the dialogue
     * into leaving for the title screen. moveEverythingX is added to every text x and grows by 2
     * px per frame once the dialogue runs.
     */
    private boolean isfairySaysOk, isFairyEvent;
    private int moveEverythingX;
    
    /**
     * Created on the first fairy frame; doFairyEvent reads its rect, so it must exist before that
     * call.
     */
    private EndScreenFairy fairy;
    private boolean isFairyAdded;
    
    /**
     * Countdowns for the fairy dialogue, plus flags c1 to c6 saying which line shows; every switch
     * sets exactly one flag true.
     */
    private int timerz, timerz2=200, timerz3=200, timerz4=200, timerz5=200, timerz6=200, timerz7=200;
    private boolean c1, c2, c3, c4, c5, c6, isOne;
    
    
    
    /**
     * Loads the sounds and the looping music this screen owns, and places pp from the window size
     * at construction time; _message is shown after "What? " in the title and inside the bouncing
     * line.
     */
    public LoseScreen(final QZ game, String _message) {
        this.game = game;
        camera = new OrthographicCamera();
        vport = new FitViewport(QZ.VW, QZ.VH, camera);
        
        sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
        pp = new PausePerson(Gdx.graphics.getWidth()/2-210, Gdx.graphics.getHeight()-235f);
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/QZMusic.ogg"));
        chillMusic.setLooping(true);
        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/select3.ogg"));
        message = _message;
    }

    // 1. called immediately when the screen is shown
    @Override
    public void show() {
        // Plays the entry sound on each show unless sound is muted globally.
        if (!Global_2.SetVolumeToZero) {
            sfx_titlescreen.play();
        }
        // The Escape branches test the paused states from most specific to least, so only one
        // fires per press; the Enter branches follow them in the same chain.
        Gdx.input.setInputProcessor(new InputAdapter(){//process keyboard presses once in here
            @Override
            public boolean keyDown(int keyCode) {
                // Not paused: Escape opens the pause state.
                if (keyCode == Keys.ESCAPE && !Global_2.IsPaused){
                    if (!Global_2.SetVolumeToZero) {
                        enter.play(2);
                    }
                    Global_2.IsPaused=true;
                }

                else if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey){
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsSetKey=false;
                }

                else if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings){
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsKeyBindings=false;
                    pp.IsSwitchingToKeyBindings=true;
                }

                else if (keyCode == Keys.ESCAPE && Global_2.IsPaused){
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsPaused=false;
                }

                else if ((keyCode == Keys.ENTER && !Global_2.IsPaused && !isfairySaysOk) ||
                         Gdx.input.isTouched() && !Global_2.IsPaused && !isfairySaysOk) {
                    isFairyEvent=true;
                }
                
                else if ((keyCode == Keys.ENTER && !Global_2.IsPaused && isfairySaysOk) ||
                         Gdx.input.isTouched() && !Global_2.IsPaused && isfairySaysOk) {
                    System.out.println("trying to leave!!");
                    Global_2.resetPlayersStats();
                    dispose();
                    ScreenUtils.clear(0, 0, 0, 1);
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                    System.out.println("we are ready to go to the titlescreen!!");
                    QZ.GameSettings.putBoolean("isFairyEvent", true);//remembers that the fairy event was seen
                    QZ.GameSettings.flush();
                    game.setScreen(new TitleScreen(game));
                }

                // While paused and capturing, any key that reaches this point is stored as the new
                // binding.
                if (Global_2.IsSetKey && Global_2.IsPaused){
                    Global_2.KeycodeSet=keyCode;
                }

                return true;
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {

                // During a capture a mouse button index is stored as the binding, even when not
                // paused.
                if (Global_2.IsSetKey) {
                    Global_2.KeycodeSet=button;
                } else if (!Global_2.IsPaused) {
                    // A click acts as Enter does.
                    keyDown(Keys.ENTER);
                }

                return true;
            }
        });
        
        // The music was set to loop in the constructor, so once started it keeps playing until it
        // is stopped or disposed.
        chillMusic.setVolume(0.7f);
        //play the music unless it has been paused
        if (!Global_2.IsMusicPaused) {
            chillMusic.play();
        }
    }
    
    @Override
    public void render(float delta) {
        // clear the screen
        ScreenUtils.clear(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // tell the SpriteBatch to render in the
        // coordinate system specified by the camera.
        game.batch.setProjectionMatrix(camera.combined);
        
        // Recorded once, before any shake has moved the camera; Game.setScreen calls show and then
        // resize before the first render, so this is where the viewport update left the camera.
        if (!isCameraPositionInitialized) {
            cameraInitX = camera.position.x;
            cameraInitY = camera.position.y;
            isCameraPositionInitialized = true;
        }
        
        game.batch.begin();

        // While paused, the call to pp replaces all drawing here, and the fairy, flicker and shake
        // updates stop, so the sequence resumes where it left off.
        if (Global_2.IsPaused) {
            pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);
        }
        
        else {
            // The fairy branch draws before dropTitleLetters in the same batch, so its text sits
            // beneath the title and prompts. dropTitleLetters leaves the font scale at 1 on every
            // path, so the fairy lines draw at scale 1.
            if (isFairyEvent) {
                moveEverythingX+=2;
                
                if (!isFairyAdded) {
                    isFairyAdded=true;
                    fairy = new EndScreenFairy(0, 505);
                }
                
                doFairyEvent(camera);
                fairy.render(game, camera, delta);
            }

            dropTitleLetters(camera);
            game.batch.end();
            
            //flicker RED text  
            if (timer <= 0.648f) {
                up = true;
            }
            if (up) {
                timer+=MathUtils.random(0.001f, 0.0005f);
            }
            else {//if we're not going up, come back down
                timer-=MathUtils.random(0.001f, 0.0005f);
            }
            if (timer >= 0.67f) {
                up = false;
            }

            //flicker ligher RED text  
            if (timer2 <= 0.5f) {
                up2 = true;
            }
            if (up2) {
                timer2+=MathUtils.random(0.0001f, 0.0005f);
            }
            else {//if we're not going up, come back down
                timer2-=MathUtils.random(0.0001f, 0.0005f);
            }
            if (timer2 >= 0.501f) {
                up2 = false;
            }
            
            
            // Q rebuilds this screen with a fixed message; dispose runs first because the new
            // screen loads its own copies of the sounds.
            if (Gdx.input.isKeyJustPressed(Keys.Q)) {//debug: restart this screen
                System.out.println("\r\r\r\r\r\r\r");
                dispose();
                game.setScreen(new LoseScreen(game, "ok, why did you restart this?"));
            }
        
        }
    }

    public void doFairyEvent(OrthographicCamera camera) {
        float _targetWidth = 750;//wrap width of the text
        int _halign = 0;
        boolean _wrap = true;
        
        if (c1) {
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "Hey, over here. Pssshhhhh...", fairy.rect.x-500, fairy.rect.y, _targetWidth, _halign, _wrap);
        }
        
        if (c2) {
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "I\'m a fairy. I think, I can help you.", fairy.rect.x-500, fairy.rect.y, _targetWidth, _halign, _wrap);
            // Set from the second line on and never cleared here, so from then on Enter leaves the
            // screen.
            isfairySaysOk=true;
        }
        
        if (c3) {
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "Even though we are very TINY, we can be very powerful.", fairy.rect.x-500, fairy.rect.y, _targetWidth, _halign, _wrap);
        }
        
        if (c4) {
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch, "Free us from our captivity! We can then lend you our power.", fairy.rect.x-500, fairy.rect.y, _targetWidth, _halign, _wrap);
        }
        
        if (c5) {
            game.font.setColor(Color.CYAN);
            game.font.draw(game.batch, "Let\'s defeat the great monster leg together!", fairy.rect.x-500, fairy.rect.y, _targetWidth, _halign, _wrap);
        }
        
        if (c6) {
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Press Enter To Go!!", fairy.rect.x-500, fairy.rect.y, _targetWidth, _halign, _wrap);
        }        

        
        
        if (timerz <= 0 && !c1) {
            c1 = true;            
            c2 = false;            
            c3 = false;
            c4 = false;
            c5 = false;
            c6 = false;
            timerz2=400;
        }
        
        if (timerz2 <= 0 && !c2) {
            timerz=400;
            c1 = false;
            c2 = true;            
            c3 = false;
            c4 = false;
            c5 = false;
            c6 = false;
            timerz3=400;
        }
        
        if (timerz3 <= 0 && !c3) {
            timerz2=400;
            c1 = false;            
            c2 = false;
            c3 = true;
            c4 = false;
            c5 = false;
            c6 = false;
            timerz4=400;
        }
        
        if (timerz4 <= 0 && !c4) {
            timerz3=400;
            c1 = false;            
            c2 = false;
            c3 = false;
            c4 = true;
            c5 = false;
            c6 = false;
            timerz5=400;
        }
        
        if (timerz5 <= 0 && !c5) {
            timerz4=400;
            c1 = false;            
            c2 = false;
            c3 = false;
            c4 = false;
            c5 = true;
            c6 = false;
            timerz6=400;
        }
        
        if (timerz6 <= 0 && !c6) {
            timerz5=400;
            c1 = false;            
            c2 = false;
            c3 = false;
            c4 = false;
            c5 = false;
            c6 = true;
            timerz7=400;
        }
        
        
        if (timerz > 0 && c1) {
            timerz--;
        }
        if (timerz2 > 0 && c1) {
            timerz2--;
        }
        if (timerz3 > 0 && c2) {
            timerz3--;
        }
        if (timerz4 > 0 && c3) {
            timerz4--;
        }
        if (timerz5 > 0 && c4) {
            timerz5--;
        }
        if (timerz6 > 0 && c5) {
            timerz6--;
        }
        if (timerz7 > 0 && c6 && !isOne) {
            isOne = true;
            System.out.println("this shouldn't even be here, why create an aditional timer?, ya dolt!!");
        }
    }
    
    
    
    /**
     * Draws and advances the staged text each frame. The scale lives in the shared font, so each
     * block sets its scale, draws and restores 1. The stages start in order: the title, then the
     * scores once _isTwo is set, then the bouncing prompt after the delay once _isThree and
     * _isDelay are set.
     */
    public void dropTitleLetters(OrthographicCamera camera){
        if (!isTitleLettersDown) {
            float _targetWidth = 750;//wrap width of the text
            int _halign = 0;
            boolean _wrap = true;
            float _endPosY=0.902f, _endPosYS=0.91f;
            float _endScale=3, _endMenuScale=1f;
            float _o=0;//offset zero mode
            
            // The title is drawn twice, a firebrick copy 0.003 of the width to the left of a red
            // one, giving an outline; with a 1920 px window that is about 5.8 px.
            game.font.getData().setScale(titleTimerOne);
            
            //colored outline engine
            game.font.setColor(Color.FIREBRICK);
            game.font.draw(game.batch, "What? "+message,                       
                        Gdx.graphics.getWidth()*.207f+moveEverythingX, Gdx.graphics.getHeight()*_posY-_o, 
                        _targetWidth, _halign, _wrap);
            
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "What? "+message,                       
                        Gdx.graphics.getWidth()*.21f+moveEverythingX, Gdx.graphics.getHeight()*_posY-_o, 
                        _targetWidth, _halign, _wrap);
            game.font.getData().setScale(1);
            // The scale falls by 1 per frame from 100 and reaches 3 on frame 97; it is then
            // clamped, and only on the first landing does it start 15 shake frames and the thump.
            titleTimerOne--;
            
            if (titleTimerOne <= _endScale) {
                titleTimerOne = _endScale;
                
                if (!_isTwo) {
                    cameraShakeTimer = 15;
                    if (!Global_2.SetVolumeToZero) {
                        thump.play();
                    }
                }
                _isTwo = true;//needs to run after the if statement since it's enclosed inside and needs to run first.
                
            }

            // _posY falls by _rateOfDrop each frame until it is at or below 0.902. The rate starts
            // at 0.001, gains 0.0001 per frame and hits its 0.01 cap after about 90 frames, so the
            // 0.6 fall takes about 100 frames, close to the 97 the title scale needs.
            if (_posY <= _endPosY) {
                _posY = _endPosY; 
            }
            
            if (_posY > _endPosY) {
                _posY-=_rateOfDrop;
            }
            
            if (_posYS >=_endPosYS) {
                _posYS = _endPosYS;
            }
            
            if (_posYS < _endPosYS) {
                _posYS+=_rateOfDrop;
            }

            if (_rateOfDrop >=0.01f) {
                _rateOfDrop = 0.01f;
            }

            else {
                _rateOfDrop+=0.0001f;
            }
            
            // The red score lines use titleTimerTwo while it is above 1, then 1.02. The white
            // "Press Enter To Start" uses that same scale; the orange copy is drawn 1 px further
            // left at scale 1 and slightly lower, giving an outline.
            if (_isTwo) {//happens after the title has landed
                
                if (titleTimerTwo>_endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                }
                else {
                    game.font.getData().setScale(1.02f);
                }
                
                //colored outline engine
                game.font.setColor(Color.RED);
                //scores
                
                game.font.draw(game.batch, "P1 Score: "+Player.score,                       
                        Gdx.graphics.getWidth()*.101f-(_o)+moveEverythingX, Gdx.graphics.getHeight()*.401f, 
                        _targetWidth, _halign, _wrap);
                
                game.font.draw(game.batch, "P2 Score: "+Player2.score+" (you wish! not implemented)",                       
                        Gdx.graphics.getWidth()*.285f-(_o)+moveEverythingX, Gdx.graphics.getHeight()*.351f, 
                        _targetWidth, _halign, _wrap);
                
                game.font.draw(game.batch, "P3 Score: "+Player3.score+" (you wish! not implemented)",                       
                        Gdx.graphics.getWidth()*.285f-(_o)+moveEverythingX, Gdx.graphics.getHeight()*.301f, 
                        _targetWidth, _halign, _wrap);
                
                game.font.draw(game.batch, "P4 Score: "+Player4.score+" (you wish! not implemented)",                       
                        Gdx.graphics.getWidth()*.285f-(_o)+moveEverythingX, Gdx.graphics.getHeight()*.251f, 
                        _targetWidth, _halign, _wrap);
                
                game.font.draw(game.batch, "P5 Score: "+Player5.score+" (you wish! not implemented)",                       
                        Gdx.graphics.getWidth()*.285f-(_o)+moveEverythingX, Gdx.graphics.getHeight()*.201f, 
                        _targetWidth, _halign, _wrap);
                
                game.font.draw(game.batch, "P6 Score: "+Player6.score+" (you wish! not implemented)",                       
                        Gdx.graphics.getWidth()*.285f-(_o)+moveEverythingX, Gdx.graphics.getHeight()*.151f, 
                        _targetWidth, _halign, _wrap);
                
                
                
                game.font.draw(game.batch, "your scores... why?! :(",                       
                        Gdx.graphics.getWidth()*.341f-(_o)+moveEverythingX, Gdx.graphics.getHeight()*.401f, 
                        _targetWidth, _halign, _wrap);
                
                game.font.draw(game.batch, "Just, try again",                       
                        Gdx.graphics.getWidth()*.441f-(_o)+moveEverythingX, Gdx.graphics.getHeight()*.101f, 
                        _targetWidth, _halign, _wrap);
                
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Press Enter To Start",                       
                        Gdx.graphics.getWidth()*.01f-(100)+moveEverythingX, Gdx.graphics.getHeight()*timer2/2*1.401f, 
                        _targetWidth, _halign, _wrap);
                
                if (titleTimerTwo>_endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                }
                else {
                    game.font.getData().setScale(1);
                }
                
                //colored outline engine
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, "Press Enter To Start",                       
                        Gdx.graphics.getWidth()*.01f-(101)+moveEverythingX, Gdx.graphics.getHeight()*timer2/2*1.4f, 
                        _targetWidth, _halign, _wrap);
                game.font.getData().setScale(1);
                
                
                // Like the title, the score block clamps at 1 and shakes and thumps the first time
                // it lands; _isThree then starts the delay.
                titleTimerTwo--;
                
                if (titleTimerTwo<=_endMenuScale) {
                    titleTimerTwo = _endMenuScale;
                    if (!_isThree) {
                        cameraShakeTimer = 15;
                        if (!Global_2.SetVolumeToZero) {
                            thump.play();
                        }
                    }
                    _isThree = true;//needs to run after the if statement since it's enclosed inside and needs to run first.
                }
                
                
            }
                
            // The delay counts its random 40 to 60 down to -1, so the prompt appears that value
            // plus one frames after the scores land; for example, 50 gives 51 frames.
            if (_isThree && _isDelayTimer>=0) {
                _isDelayTimer--;
            }

            if (_isThree && _isDelayTimer<0) {
                _isDelay=true;
            }

            if (_isThree && _isDelay) {
                // The dark gray copy is placed by timer2 and the red copy by timer, so the two
                // drift apart as their flicker values change. For example, with a 1920 px window
                // and timer at 0.66, the red copy's x is about 90 plus moveEverythingX.
                if (menuItemTimer0>_endMenuScale) {
                    game.font.getData().setScale(menuItemTimer0);
                }
                else {
                    game.font.getData().setScale(1.02f);
                }
                
                //colored outline engine
                game.font.setColor(Color.DARK_GRAY);
                game.font.draw(game.batch, "PRESS ENTER?!,      ...      please.",                       
                        Gdx.graphics.getWidth()*timer2/4*.366f+moveEverythingX, Gdx.graphics.getHeight()*timer2/2*.79f);
                
                if (menuItemTimer0>_endMenuScale) {
                    game.font.getData().setScale(menuItemTimer0);
                }
                else {
                    game.font.getData().setScale(1);
                }
                
                //colored outline engine
                game.font.setColor(Color.RED);
                game.font.draw(game.batch, "PRESS ENTER?!,      ...      please.",                       
                        Gdx.graphics.getWidth()*timer/4*.283f+moveEverythingX, Gdx.graphics.getHeight()*timer/2*.6f);
                
                // The .6 scale also applies to the next draws, until the scale is reset to 1 after
                // the menu item lands.
                game.font.getData().setScale(.6f);
                game.font.draw(game.batch, "this text is so tiny and so cute!",                       
                        Gdx.graphics.getWidth()*.1f-(160+360)+moveEverythingX, Gdx.graphics.getHeight()*.101f-50, 
                        _targetWidth, _halign, _wrap);
                
                // Shrinks by 1 per frame to 1, with the same one-time shake and thump as the other
                // stages.
                menuItemTimer0--;
                
                if (menuItemTimer0<=_endMenuScale) {
                    menuItemTimer0 = _endMenuScale;
                    
                    if (!isMenuDone) {
                        cameraShakeTimer = 15;
                        if (!Global_2.SetVolumeToZero) {
                            thump.play();
                        }
                    }
                    isMenuDone = true;//needs to run after the if statement since it's enclosed inside and needs to run first.
                }
                
                
                game.font.getData().setScale(1);
                
                // A trail of 10 copies, each 10 px further back on both axes against the direction
                // of travel, with red falling from 1.0 at i=0 to 0.1 at i=9; the maroon head is
                // drawn last and sits on top. For example, moving right and up, copy 3 is at
                // (x-30, y-30) with red 0.7.
                for (int i=0; i<10; i++) {
                    game.font.setColor(getColorNumber(i),0,0,1);
                    if (isNameZoomRight && isNameZoomUp) {
                        game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!", 
                            nameZoomX-(10*i)+moveEverythingX, nameZoomY-(10*i));
                    }
                    
                    else if (isNameZoomRight && !isNameZoomUp) {
                        game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!", 
                            nameZoomX-(10*i)+moveEverythingX, nameZoomY+(10*i));
                    }
                    
                    else if (!isNameZoomRight && isNameZoomUp) {
                        game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!", 
                            nameZoomX+(10*i)+moveEverythingX, nameZoomY-(10*i));
                    }
                    
                    else {
                        game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!", 
                            nameZoomX+(10*i)+moveEverythingX, nameZoomY+(10*i));
                    }
                }

                
                //colored outline engine
                game.font.setColor(Color.MAROON);
                game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!",                       
                        nameZoomX+moveEverythingX, nameZoomY);

                
                game.font.getData().setScale(1);//returns Text size on screen back to original size
                
                // The head bounces between 16 and 1674 px horizontally and between 16 and 1010 px
                // vertically, in random steps of 2 to 4 px. It starts at 0, so it first heads
                // right and up. These bounds are fixed pixels, not fractions of the window.
                if (nameZoomX <=16) {
                    isNameZoomRight = true;
                }

                if (nameZoomX >=1674) {
                    isNameZoomRight = false;
                }

                if (isNameZoomRight) {
                    nameZoomX+=MathUtils.random(2f, 4f);
                }

                else {
                    nameZoomX-=MathUtils.random(2f, 4f);
                }

                if (nameZoomY <=16) {
                    isNameZoomUp = true;
                }

                if (nameZoomY >=1010) {
                    isNameZoomUp = false;
                }

                if (isNameZoomUp) {
                    nameZoomY+=MathUtils.random(2f, 4f);
                }

                else {
                    nameZoomY-=MathUtils.random(2f, 4f);
                }
                
                

            }
            
            // Each landing gives 15 frames of MoveCameraAroundRandomly with arguments 1 and 1;
            // after that the camera is put back at the recorded position every frame.
            if (cameraShakeTimer>0) {
                UsefulMethods.MoveCameraAroundRandomly(camera, 1, 1);
                camera.update();
                cameraShakeTimer--;
            }
                    
            else {
                camera.position.x=cameraInitX;
                camera.position.y=cameraInitY;
                camera.update();
            }
            
        }
    }
    
    /**
     * Red channel for trail copy i: 1 minus 0.1 per step for i from 0 to 9, so i=4 gives 0.6; 10
     * also gives 0.1 and any other value gives 1. The trail loop only passes 0 to 9.
     */
    private float getColorNumber(int i) {
        if (i==0) {
            return 1f;            
        }
        
        else if (i==1) {
            return .9f;
        }
        
        else if (i==2) {
            return .8f;
        }
        
        else if (i==3) {
            return .7f;
        }
        
        else if (i==4) {
            return .6f;
        }
        
        else if (i==5) {
            return .5f;
        }
        
        else if (i==6) {
            return .4f;
        }
        
        else if (i==7) {
            return .3f;
        }
        
        else if (i==8) {
            return .2f;
        }
        
        else if (i==9) {
            return .1f;
        }
        
        else if (i==10) {
            return .1f;
        }
        
        else {
            return 1f;
        }
    }

    /**
     * Clearing the processor stops the handler installed in show from reacting once this screen is
     * replaced.
     */
    @Override
    public void hide() {
        // called when this screen is no longer the current
        // screen for a Game.

        Gdx.input.setInputProcessor(null);//frees up keyboard input
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera on the FitViewport's world area.
        vport.update(width, height, true);
    }

    @Override
    public void pause() {
        // invoked when your application is
        // paused.
    }

    @Override
    public void resume() {
        // invoked when your application is
        // resumed after pause.
    }

    /**
     * Releases the five audio handles loaded in the constructor; the leave and restart paths call
     * this before switching screens, and these sounds must not be played after it.
     */
    @Override
    public void dispose () {
        // never called automatically
        sfx_titlescreen.dispose();
        enter.dispose();
        enter2.dispose();
        thump.dispose();
        chillMusic.dispose();
    }

}
