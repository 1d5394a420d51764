/*
 * Shows a game-over screen: a title built from the given message zooms and drops in, then a score
 * block and two prompts shrink into place one after another, each landing marked by a thump and a
 * short camera shake, while a trailed taunt line bounces around the screen. render drives
 * everything each frame: while the shared pause flag is set it draws the pause menu instead,
 * otherwise it runs dropTitleLetters and, once Enter or a click has started it, doFairyEvent.
 * doFairyEvent slides all the text right and steps a fairy through six captions. The input handler
 * installed in show walks the pause menu levels on Escape and, from the fairy's second caption on,
 * leaves for the title screen on Enter. Audio loaded in the constructor is freed in dispose.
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

public class LoseFairyScreen implements Screen {
	final QZ game;
	private OrthographicCamera camera;
	private Viewport vport;
	private PausePerson pp;
	private Sound enter, enter2;
	private Music chillMusic;
	/**
	 * Oscillates between about 0.648 and 0.67 in render and sets the wobbling position of the red
	 * "PRESS ENTER" line.
	 */
	private float timer = 0.5f;
	private float timer2 = 0.5f;
	private boolean up,up2;
	/**
	 * Title height as a fraction of the window height; it starts above the top (1.502) and falls
	 * to 0.902.
	 */
	private float _posY = 1.502f;
	private float _posYS = 0.001f;
	private float _rateOfDrop = 0.001f;
	/**
	 * Frames to wait, chosen at random from 40 to 60, after the "Press Enter To Start" prompt
	 * lands and before the "PRESS ENTER" lines appear.
	 */
	private int _isDelayTimer = MathUtils.random(40,60);
	private boolean _isDelay;
	/**
	 * Used directly as the font scale for the title; it shrinks by 1 per frame from 100 down to 3.
	 */
	private float titleTimerOne = 100;
	private float titleTimerTwo = MathUtils.random(50f,70f);
	private boolean isTitleLettersDown;
	private boolean _isTwo;
	private boolean _isThree;
	private float cameraInitX;
	private float cameraInitY;
	private boolean isCameraPositionInitialized;
	/**
	 * Frames of camera shake still left; each landing sets it to 15.
	 */
	private int cameraShakeTimer;
	private Sound thump;
	private Sound sfx_titlescreen;
	private float menuItemTimer0 = MathUtils.random(40f,60f);
	private boolean isMenuDone;
	private String message;
	private float nameZoomX;
	private float nameZoomY;
	private boolean isNameZoomRight;
	private boolean isNameZoomUp;
	private boolean isfairySaysOk;
	private boolean isFairyEvent;
	/**
	 * Pixels added to the x of all title, score and taunt text; it grows by 2 per frame during the
	 * fairy event, so the text slides off to the right.
	 */
	private int moveEverythingX;
	private EndScreenFairy fairy;
	private boolean isFairyAdded;
	/**
	 * Per-caption frame counters for doFairyEvent. timerz starts at 0, so the first caption is
	 * chosen on the first call, and the others start at 200 but are set to 400 before they are
	 * counted.
	 */
	private int timerz;
	private int timerz2 = 200;
	private int timerz3 = 200;
	private int timerz4 = 200;
	private int timerz5 = 200;
	private int timerz6 = 200;
	private int timerz7 = 200;
	/**
	 * Which of the six fairy captions is showing; doFairyEvent keeps at most one of them true.
	 */
	private boolean c1;
	private boolean c2;
	private boolean c3;
	private boolean c4;
	private boolean c5;
	private boolean c6;
	
	/**
	 * Sets up the camera, viewport and audio; _message is placed inside both the title and the
	 * bouncing taunt line.
	 */
	public LoseFairyScreen(QZ game,String _message) {
		this.game = game;
		
		camera = new OrthographicCamera();
		vport = new FitViewport(QZ.VW,QZ.VH,camera);
		sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
		// Placed from the current window size, so its position depends on the window size at the
		// moment this screen is built.
		pp = new PausePerson(Gdx.graphics.getWidth()/2-210, Gdx.graphics.getHeight() - 235f);
		
		enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
		enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
       	chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/QZMusic.ogg"));
       	chillMusic.setLooping(true);
       	
       	this.thump = Gdx.audio.newSound(Gdx.files.internal("sfx/select3.ogg"));
		
		message = _message;
	}
 
	@Override
	public void show() {
		if (!Global_2.SetVolumeToZero) {
        sfx_titlescreen.play();
		}
		// Escape branches are checked from the deepest pause level outward: set-key mode first,
		// then key bindings, then the plain pause menu. So one press backs out by a single level.
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keyCode) {
				// KeyBindings
				if (keyCode == Keys.ESCAPE && !Global_2.IsPaused) {
					if (!Global_2.SetVolumeToZero) {
			         enter.play(2f);
					}
			         Global_2.IsPaused = true;
				}
				else if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
					if (!Global_2.SetVolumeToZero) {
				         enter2.play(2f);
						}
			         Global_2.IsSetKey = false;
				}
				else if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
					if (!Global_2.SetVolumeToZero) {
				         enter2.play(2f);
						}
			         Global_2.IsKeyBindings = false;
			         pp.IsSwitchingToKeyBindings = true;
				}
				else if (keyCode == Keys.ESCAPE && Global_2.IsPaused) {
					if (!Global_2.SetVolumeToZero) {
				         enter2.play(2f);
						}
					Global_2.IsPaused = false;
				}
				// Start the fairy event, then go back to the title screen
				else if ((keyCode == Keys.ENTER && !Global_2.IsPaused && !isfairySaysOk) || (Gdx.input.isTouched() && !Global_2.IsPaused) && !isfairySaysOk) {
					isFairyEvent = true;
				}
				else if ((keyCode == Keys.ENTER && !Global_2.IsPaused && isfairySaysOk) || (Gdx.input.isTouched() && !Global_2.IsPaused) && isfairySaysOk) {
					System.out.println("trying to leave!!");
					Global_2.resetPlayersStats();
					dispose();
					ScreenUtils.clear(0,0,0,1);
					Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
					System.out.println("we are ready to go to the titlescreen!!");
					QZ.GameSettings.putBoolean("isFairyEvent", true);
					QZ.GameSettings.flush();
					game.setScreen(new TitleScreen(game));
				}

				// Runs after the branches above, so in set-key mode any key except Escape becomes
				// the new binding.
				if (Global_2.IsSetKey && Global_2.IsPaused)
					Global_2.KeycodeSet = keyCode;
				return true;
			}
			
		    @Override
		    public boolean touchDown(int x, int y, int pointer, int button) {
		    	// In set-key mode the mouse button number is stored as the binding; otherwise a
		    	// click acts as Enter only while unpaused.
		    	if (Global_2.IsSetKey)
					Global_2.KeycodeSet = button;
		    	// A click acts as Enter does.
		    	else if (!Global_2.IsPaused)
					keyDown(Keys.ENTER);
				return true;
		    }
		});

		// Volume is set before play; when IsMusicPaused is true the music stays loaded but silent.
		chillMusic.setVolume(0.7f);
		if (!Global_2.IsMusicPaused) {
			chillMusic.play(); // WARNING, only plays and loops *ONE* Music file!!
		}

	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batch.setProjectionMatrix(camera.combined);
        // The camera's position on the first frame is kept as the resting point the shake code
        // returns to.
        if (!isCameraPositionInitialized) {
        cameraInitX = camera.position.x;
        cameraInitY = camera.position.y;
        isCameraPositionInitialized = true;
        }
        game.batch.begin();

        if (Global_2.IsPaused) {
	    pp.RenderEntirePauseMenu(delta, game, game.font,chillMusic,camera);
        }
        else {
        if (isFairyEvent) {
        moveEverythingX += 2;
        // The fairy is made once, on the first frame of the event, because doFairyEvent reads its
        // rect.
        if (!isFairyAdded) {
        isFairyAdded = true;
        this.fairy = new EndScreenFairy(0,505);	
        }
        doFairyEvent(camera);
        fairy.render(game, camera, delta);
        }
        dropTitleLetters(camera);
        
        game.batch.end();
        // timer reverses at 0.648 and 0.67, stepping 0.0005 to 0.001 per frame, and timer2
        // reverses at 0.5 and 0.501. For example, timer at 0.647 sets up to true and climbs until
        // it passes 0.67.
        if (timer <= 0.648f)
        up = true;
        if (up)
          timer +=  MathUtils.random(0.001f,0.0005f);
        else
          timer -=  MathUtils.random(0.001f,0.0005f);
        if (timer >= 0.67f)
          up = false;

        if (timer2 <= 0.5f)
            up2 = true;
          if (up2)
            timer2 +=  MathUtils.random(0.0001f,0.0005f);
          else
            timer2 -=  MathUtils.random(0.0001f,0.0005f);
          if (timer2 >= 0.501f)
            up2 = false;
        
        // Q rebuilds this screen with a fixed message after freeing the current audio.
        if (Gdx.input.isKeyJustPressed(Keys.Q)) {
        	System.out.println("\r\r\r\r\r\r\r");
            dispose();
           	game.setScreen(new LoseFairyScreen(game,"ok, why did you restart this?"));
        }
        }
	}
	
	
	
	
	
	 /**
	  * Each caption is drawn 500 px left of the fairy. Each later caption resets the previous
	  * caption's counter to 400, so no earlier check can fire again. Trace: on call 1 c1 turns on
	  * and timerz2 is set to 400. c1 counts timerz2 down and shows on calls 2 to 401; on call 401
	  * c2 takes over and timerz3 is set to 400. Each caption shows for about 400 frames.
	  */
	 public void doFairyEvent(OrthographicCamera camera) {
		 float _targetWidth = 750;
			int _halign = 0;
			boolean _wrap = true;
			
		 if (c1) {
		 game.font.setColor(Color.YELLOW);
		 game.font.draw(game.batch, "Hey, over here. Pssshhhhh...", fairy.rect.x-500, fairy.rect.y,_targetWidth, _halign, _wrap);	
		 }
		 
		 if (c2) {
		 game.font.setColor(Color.YELLOW);
		 game.font.draw(game.batch, "I'm a fairy. I think, I can help you.", fairy.rect.x-500, fairy.rect.y,_targetWidth, _halign, _wrap);	
		 // Being set while the second caption is drawn is what lets the next Enter or click leave
		 // for the title screen.
		 isfairySaysOk = true;
		 }
		 
		 if (c3) {
		 game.font.setColor(Color.YELLOW);
		 game.font.draw(game.batch, "Even though we are very small, we can be very powerful.", fairy.rect.x-500, fairy.rect.y,_targetWidth, _halign, _wrap);	
		 }
		 
		 if (c4) {
		 game.font.setColor(Color.BLUE);		 
		 game.font.draw(game.batch, "Free us from our captivity! We can then lend you our power.", fairy.rect.x-500, fairy.rect.y,_targetWidth, _halign, _wrap);
		 }
	
		 if (c5) {
		 game.font.setColor(Color.CYAN);
		 game.font.draw(game.batch, "Let's defeat the great monster legs together!", fairy.rect.x-500, fairy.rect.y,_targetWidth, _halign, _wrap);	 
		 }
		
		 if (c6) {
		 game.font.setColor(Color.ORANGE);
		 game.font.draw(game.batch, "Press Enter To Go!!", fairy.rect.x-500, fairy.rect.y,_targetWidth, _halign, _wrap); 		 
		 }
		 
		 if (timerz <= 0 && !c1) {
			 c1 = true;
			 c2 = false;
			 c3 = false;
			 c4 = false;
			 c5 = false;
			 c6 = false;
			 
			 timerz2 = 400;
		 }
		 
		 if (timerz2 <= 0 && !c2) {
			 timerz = 400;
			 
			 c1 = false;
			 c2 = true;
			 c3 = false;
			 c4 = false;
			 c5 = false;
			 c6 = false;
			 
			 timerz3 = 400;
		 }
		 
		 if (timerz3 <= 0 && !c3) {
			 timerz2 = 400;
			 
			 c1 = false;
			 c2 = false;
			 c3 = true;
			 c4 = false;
			 c5 = false;
			 c6 = false;
			 
			 timerz4 = 400;
		 }
		 
		 if (timerz4 <= 0 && !c4) {
			 timerz3 = 400;
			 
			 c1 = false;
			 c2 = false;
			 c3 = false;
			 c4 = true;
			 c5 = false;
			 c6 = false;
			 
			 timerz5 = 400;
		 }
		 
		 if (timerz5 <= 0 && !c5) {
			 timerz4 = 400;
			 
			 c1 = false;
			 c2 = false;
			 c3 = false;
			 c4 = false;
			 c5 = true;
			 c6 = false;
			 
			 timerz6 = 400;
		 }
		 
		 // The last caption never has its own check reset, so "Press Enter To Go!!" stays up until
		 // the player leaves.
		 if (timerz6 <= 0 && !c6) {
			 timerz5 = 400;
			 
			 c1 = false;
			 c2 = false;
			 c3 = false;
			 c4 = false;
			 c5 = false;
			 c6 = true;
			 
			 timerz7 = 400;
		 }
		 
		 // Only the counter of the next caption is counted down, and only while the current
		 // caption shows.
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
		 if (timerz7 > 0 && c6) {
			 System.out.println("this shouldn't even be here, why create an aditional timer?, ya dolt!!");
			}
		 
		 System.out.println("timerz: "+ timerz);
		 System.out.println("timerz2: "+ timerz2);
		 System.out.println("timerz3: "+ timerz3);
		 System.out.println("timerz4: "+ timerz4);
		 System.out.println("timerz5: "+ timerz5);
		 System.out.println("timerz6: "+ timerz6);
		 System.out.println("timerz7: "+ timerz7);
		 System.out.println("c1: "+ c1);
		 System.out.println("c2: "+ c2);
		 System.out.println("c3: "+ c3);
		 System.out.println("c4: "+ c4);
		 System.out.println("c5: "+ c5);
		 System.out.println("c6: "+ c6);
		 System.out.println("isfairySaysOk: "+ isfairySaysOk);
		 
	 }
	 
	 /**
	  * Runs the whole staged intro every frame: title, then scores and the start prompt, then the
	  * delayed prompts and taunt line, then camera shake handling.
	  */
	 public void dropTitleLetters(OrthographicCamera camera) {
		 if  (!isTitleLettersDown) {
		 
		 float _targetWidth = 750;
		int _halign = 0;
		boolean _wrap = true; 
		 

		float _endPosY = 0.902f;
		float _endPosYS = 0.910f;
		 
	    float _endScale = 3f;
		float _endMenuScale = 1f;
		
		float _o = 0;
		
		// Each title line is drawn at the shrinking scale and then set back to 1, so the later
		// text is not drawn at the title's scale.
		game.font.getData().setScale(titleTimerOne);
		game.font.setColor(Color.FIREBRICK);
		// A firebrick copy drawn 0.003 of the screen width to the left sits behind the red line as
		// a shadow.
		game.font.draw(game.batch, "What? "+message, Gdx.graphics.getWidth()*0.207f+moveEverythingX,Gdx.graphics.getHeight()*_posY-_o,_targetWidth, _halign, _wrap);
		game.font.setColor(Color.RED);
		game.font.draw(game.batch, "What? "+message, Gdx.graphics.getWidth()*0.210f+moveEverythingX,Gdx.graphics.getHeight()*_posY-_o,_targetWidth, _halign, _wrap);
		game.font.getData().setScale(1);
		
		 titleTimerOne-=1;

		// The title lands after about 97 frames; _isTwo makes the shake and thump happen once and
		// opens the next stage.
		if (titleTimerOne <= _endScale) {
     	titleTimerOne = _endScale;
     	if (!_isTwo) {
     	cameraShakeTimer = 15;
     	if (!Global_2.SetVolumeToZero) {
     	thump.play();
     	}
     	}
     	_isTwo = true;
		}
		 
		// Each frame the title falls by _rateOfDrop, which starts at 0.001 and grows by 0.0001 per
		// frame up to 0.01. The first 90 frames cover about 0.49 of the 0.6 drop, and the rest
		// takes about 11 more frames at 0.01.
		if (_posY <= _endPosY) {
			_posY = _endPosY;
		}
		if (_posY > _endPosY) {
			_posY -= _rateOfDrop;
		}
		if (_posYS >= _endPosYS) {
			_posYS = _endPosYS;
		}
		if (_posYS < _endPosYS) {
			_posYS += _rateOfDrop;
		}
		if (_rateOfDrop >= 0.01f) {
			_rateOfDrop = 0.01f;
		}
		else {
			_rateOfDrop += 0.0001f;
		}
		
        if (_isTwo) {
			
        // titleTimerTwo starts at a random 50 to 70 and shrinks by 1 per frame; at the end the
        // scores are drawn at 1.02.
        if (titleTimerTwo > _endMenuScale) {
            game.font.getData().setScale(titleTimerTwo);	
        }
        else {
        	game.font.getData().setScale(1.02f);
        }
            
		// Misc Menu
			game.font.setColor(Color.RED);
			game.font.draw(game.batch, "P1 Score: "+Player.score,Gdx.graphics.getWidth()*0.101f-_o+moveEverythingX,Gdx.graphics.getHeight()*0.401f,_targetWidth, _halign, _wrap);
			game.font.draw(game.batch, "P2 Score: "+Player2.score+" (you wish! not implemented)",Gdx.graphics.getWidth()*0.285f-_o+moveEverythingX,Gdx.graphics.getHeight()*0.351f,_targetWidth, _halign, _wrap);
			game.font.draw(game.batch, "P3 Score: "+Player3.score+" (you wish! not implemented)",Gdx.graphics.getWidth()*0.285f-_o+moveEverythingX,Gdx.graphics.getHeight()*0.301f,_targetWidth, _halign, _wrap);
			game.font.draw(game.batch, "P4 Score: "+Player4.score+" (you wish! not implemented)",Gdx.graphics.getWidth()*0.285f-_o+moveEverythingX,Gdx.graphics.getHeight()*0.251f,_targetWidth, _halign, _wrap);
			game.font.draw(game.batch, "P5 Score: "+Player5.score+" (you wish! not implemented)",Gdx.graphics.getWidth()*0.285f-_o+moveEverythingX,Gdx.graphics.getHeight()*0.201f,_targetWidth, _halign, _wrap);
			game.font.draw(game.batch, "P6 Score: "+Player6.score+" (you wish! not implemented)",Gdx.graphics.getWidth()*0.285f-_o+moveEverythingX,Gdx.graphics.getHeight()*0.151f,_targetWidth, _halign, _wrap);
			
			game.font.draw(game.batch, "your scores... why?! :(",Gdx.graphics.getWidth()*0.341f-_o+moveEverythingX,Gdx.graphics.getHeight()*0.401f,_targetWidth, _halign, _wrap);
			game.font.draw(game.batch, "Just, try again",Gdx.graphics.getWidth()*0.441f-_o+moveEverythingX,Gdx.graphics.getHeight()*0.101f,_targetWidth, _halign, _wrap);
			
			game.font.setColor(Color.WHITE);
			// The white copy is drawn at whatever scale is set and the orange copy at the current
			// scale, 1 once landed. Their heights follow timer2, so near 0.5 the prompt sits at
			// about 0.35 of the screen height.
			game.font.draw(game.batch, "Press Enter To Start",Gdx.graphics.getWidth()*0.01f-100+moveEverythingX,(Gdx.graphics.getHeight()*timer2/2)*1.401f,_targetWidth, _halign, _wrap);
				if (titleTimerTwo > _endMenuScale) {
					game.font.getData().setScale(titleTimerTwo);	
				}
				else {
					game.font.getData().setScale(1);
				}
				game.font.setColor(Color.ORANGE);
			game.font.draw(game.batch, "Press Enter To Start",Gdx.graphics.getWidth()*0.01f-101+moveEverythingX,(Gdx.graphics.getHeight()*timer2/2)*1.400f,_targetWidth, _halign, _wrap);
			game.font.getData().setScale(1);
			
			titleTimerTwo-=1;
			// The second landing shakes and thumps once through _isThree, which also starts the
			// delay counter below.
			if (titleTimerTwo <= _endMenuScale) {
			titleTimerTwo = _endMenuScale;
			if (!_isThree) {
	     	cameraShakeTimer = 15;
	     	if (!Global_2.SetVolumeToZero) {
	     	thump.play();
	     	}
	     	}
			_isThree = true;
			}
		}
        
        // The counter is counted down to -1 before _isDelay turns on, so the wait is one frame
        // more than its starting value.
        if (_isThree && _isDelayTimer >= 0) {
        _isDelayTimer-=1;
        }
        if (_isThree && _isDelayTimer < 0) {
        _isDelay = true;
        }
        if (_isThree && _isDelay) {
            
        	if (menuItemTimer0 > _endMenuScale) {
                game.font.getData().setScale(menuItemTimer0);	
            }
            else {
            	game.font.getData().setScale(1.02f);
            }
                game.font.setColor(Color.DARK_GRAY);
        // The dark gray copy follows timer2 and the red copy follows timer, so the two copies
        // wobble apart.
        game.font.draw(game.batch, "PRESS ENTER?!,      ...      please.",Gdx.graphics.getWidth()*(timer2/4)*0.366f+moveEverythingX,(Gdx.graphics.getHeight()*timer2/2)*0.790f);
        
        
        if (menuItemTimer0 > _endMenuScale) {
            game.font.getData().setScale(menuItemTimer0);	
        }
        else {
        	game.font.getData().setScale(_endMenuScale);
        }
            game.font.setColor(Color.RED);
        game.font.draw(game.batch, "PRESS ENTER?!,      ...      please.",Gdx.graphics.getWidth()*(timer/4)*0.283f+moveEverythingX,(Gdx.graphics.getHeight()*timer/2)*0.600f);
        
        game.font.getData().setScale(0.6f);
        game.font.draw(game.batch, "this text is so tiny and so cute!",Gdx.graphics.getWidth()*0.1f-520+moveEverythingX,Gdx.graphics.getHeight()*0.101f-50,_targetWidth, _halign, _wrap);
        
        menuItemTimer0-=1;
        // Third landing; isMenuDone keeps the shake and thump to a single time.
        if (menuItemTimer0 <= _endMenuScale) {
        menuItemTimer0 = _endMenuScale;

    	if (!isMenuDone) {
     	cameraShakeTimer = 15;
     	if (!Global_2.SetVolumeToZero) {
     	thump.play();
     	}
     	}
    	isMenuDone = true;
        }
        
        game.font.getData().setScale(1);
    	
        // Ten copies are drawn with their red level falling from 1.0 to 0.1 and offset by 10 px
        // each, always on the side the line is moving away from. This leaves a fading trail behind
        // the maroon line drawn last.
        for (int i = 0; i < 10; i++) {
    	game.font.setColor(getColorNumber(i), 0, 0, 1);
    		if (isNameZoomRight && isNameZoomUp)
    	    game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!", nameZoomX-10*i+moveEverythingX, nameZoomY-10*i);
    		else if (isNameZoomRight && !isNameZoomUp)
    	    game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!", nameZoomX-10*i+moveEverythingX, nameZoomY+10*i);
    		else if (!isNameZoomRight && isNameZoomUp)
    	    game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!", nameZoomX+10*i+moveEverythingX, nameZoomY-10*i);
    		else
        	game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!", nameZoomX+10*i+moveEverythingX, nameZoomY+10*i);
    	}
    	game.font.setColor(Color.MAROON);
        game.font.draw(game.batch, "You, pppppfftt, no really, "+message+" hahaha!", nameZoomX+moveEverythingX, nameZoomY);
        game.font.getData().setScale(1);
        
        // The line bounces between 16 and 1674 on x and between 16 and 1010 on y, moving 2 to 4 px
        // a frame on each axis. It starts at 0,0, so it first moves right and up.
        if (nameZoomX <= 16) {
        isNameZoomRight = true;
        }
        if (nameZoomX >= 1674) {
        isNameZoomRight = false;	
        }
        
        if (isNameZoomRight) {
        nameZoomX += MathUtils.random(2f,4f);
        }
        else {
        nameZoomX -= MathUtils.random(2f,4f);	
        }
        
        if (nameZoomY <= 16) {
        isNameZoomUp = true;
        }
        if (nameZoomY >= 1010) {
        isNameZoomUp = false;
        }
        
        if (isNameZoomUp) {
        nameZoomY += MathUtils.random(2f,4f);
        }
        else {
        nameZoomY -= MathUtils.random(2f,4f);
        }


        }

        // For 15 frames the camera is handed to UsefulMethods.MoveCameraAroundRandomly and
        // updated. Afterwards it is put back at the first-frame position every frame.
        if (cameraShakeTimer > 0) {
		UsefulMethods.MoveCameraAroundRandomly(camera, 1, 1);
		camera.update(); 
		cameraShakeTimer--;
        }
		else {
        camera.position.x = cameraInitX;
        camera.position.y = cameraInitY;	
        camera.update();
		}

		}
		}
	 
	 /**
	  * Maps the trail index to a red level: 0 gives 1.0, each step down by 0.1 to 0.1 at 9; 10
	  * also gives 0.1, and any other value gives 1.0.
	  */
	 private float getColorNumber(int i) {
		 if (i == 0)
			 return 1f;
		 if (i == 1)
			 return 0.9f;
		 if (i == 2)
			 return 0.8f;
		 if (i == 3)
			 return 0.7f;
		 if (i == 4)
			 return 0.6f;
		 if (i == 5)
			 return 0.5f;
		 if (i == 6)
			 return 0.4f;
		 if (i == 7)
			 return 0.3f;
		 if (i == 8)
			 return 0.2f;
		 if (i == 9)
			 return 0.1f;
		 if (i == 10)
			 return 0.1f;
		 else
			 return 1f;
	 }
	
	
	
	
	
	
	@Override
	public void hide() {
		// Removes this screen's input handler, so its keys stop acting once another screen is
		// shown.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resize(int width, int height) {
		// The true argument centres the camera on the viewport after a resize.
		vport.update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Frees the five audio assets loaded in the constructor; keyDown calls this before
		// switching screens.
		sfx_titlescreen.dispose();
		enter.dispose();
		enter2.dispose();
		thump.dispose();
		chillMusic.dispose();
	}
}
