/*
 * Plays an end-of-game screen in which a large title shrinks and slides down into place, then a
 * score line and an advance prompt shrink in, and after a short delay a second prompt shrinks in
 * along with a bouncing message that leaves a fading trail. render clears the frame on every call.
 * While Global_2.IsPaused is set it hands drawing to PausePerson.RenderEntirePauseMenu; otherwise
 * it steps the animation once through dropTitleLetters. Each step is per frame, not per second.
 * The input handler installed by show changes the shared Global_2 pause flags and, on Enter while
 * unpaused, disposes this screen's audio and switches to TitleScreen. The stage flags _isTwo,
 * _isThree, _isDelay and isMenuDone are never cleared once set, and the end of each shrinking
 * stage triggers a 15-frame camera shake and a thump.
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

import entities.PausePerson;
import entities.Player;

import u.UsefulMethods;

public class WinScreen implements Screen {
    final QZ game;
    private OrthographicCamera camera;
    private Viewport vport;
    private PausePerson pp;

    private Sound enter, enter2;
    private Music chillMusic;
    /**
     * Camera position recorded on the first render; once a shake ends, the camera is put back here
     * every frame.
     */
    private float cameraInitX, cameraInitY;
    private boolean isCameraPositionInitialized;
    /**
     * Font scales that drop by 1.0 each frame until they are clamped at their end scale.
     */
    private float titleTimerOne, titleTimerTwo;
    private boolean isTitleLettersDown;
    private boolean _isTwo, _isThree;
    /**
     * Frames of camera shake left; each finished stage sets it to 15.
     */
    private int cameraShakeTimer;
    private Sound thump;
    private Sound sfx_titlescreen;
    private float menuItemTimer0;
    private boolean isMenuDone;
    /**
     * Factors that drift by small random steps and bounce between two bounds; they set the y
     * position of the prompts and, for the last two prompts, their x position too.
     */
    private float timer, timer2;
    private boolean up, up2;

    /**
     * _posY is the title's height as a fraction of window height, and _rateOfDrop is its per-frame
     * step, which itself grows each frame.
     */
    private float _posY, _posYS, _rateOfDrop;

    /**
     * Frames to wait after the third stage before the last stage starts; it starts at a random
     * value from 40 to 60.
     */
    private int _isDelayTimer;
    private boolean _isDelay;
    /**
     * Position of the bouncing message; it starts at (0,0), and the first frame turns both
     * direction flags on.
     */
    private float nameZoomX, nameZoomY;
    private boolean isNameZoomRight, isNameZoomUp;

    /**
     * Randomised starting scales make stage lengths vary: titleTimerTwo at 50 to 70 reaches its
     * end scale of 1 after about 49 to 69 frames, while the title always takes 95 frames (100 down
     * to 5).
     */
    public WinScreen(final QZ game) {
        titleTimerOne = 100.0f;
        titleTimerTwo = MathUtils.random(50f, 70f);

        menuItemTimer0 = MathUtils.random(40f, 60f);

        timer = 0.7f;
        timer2 = 0.8f;
        _posY = 1.502f;
        _posYS = 0.001f;
        _rateOfDrop = 0.001f;
        _isDelayTimer = MathUtils.random(40, 60);


        this.game = game;

        camera = new OrthographicCamera(); // Initialize the camera
        vport = new FitViewport(QZ.VW, QZ.VH, camera);

        sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));

        // Placed from the window size at the moment this screen is built, so a later resize does
        // not move it.
        pp = new PausePerson((Gdx.graphics.getWidth() / 2) - 210, Gdx.graphics.getHeight() - 235f);
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/QZMusic.ogg"));
        chillMusic.setLooping(true);

        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
    }

    @Override
    public void show() {
        // Called when this screen becomes the current screen

        if (!Global_2.SetVolumeToZero) {
            sfx_titlescreen.play();
        }

        // Every key press goes through this handler, and it always returns true, so it consumes
        // the event.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // Check if the screen is touched or keycode == 66
                if (keycode == 111 && !Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter.play(2f);
                    }
                    Global_2.IsPaused = true;
                } else if (keycode == 111 && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2f);
                    }

                    // Clearing IsSetKey here makes the check below skip this press, so keycode 111
                    // cancels an assignment instead of being stored as the new binding.
                    Global_2.IsSetKey = false;
                } else if (keycode == 111 && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2f);
                    }

                    Global_2.IsKeyBindings = false;
                    // Tells the pause menu that the key-bindings page has just closed.
                    pp.IsSwitchingToKeyBindings = true;
                } else if (keycode == 111 && Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2f);
                    }
                    Global_2.IsPaused = false;
                } else if ((keycode == Keys.ENTER || Gdx.input.isTouched())) {
                    if (!Global_2.IsPaused) {
                        dispose(); // Dispose of the current screen
                        ScreenUtils.clear(0, 0, 0, 1); // Clean up the black screen artifact
                        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // Clean up the black screen artifact
                        game.setScreen(new TitleScreen(game)); // Switch to the title screen
                    }
                }

                // While a key assignment is pending on the pause menu, any other key is written to
                // the shared KeycodeSet.
                if (Global_2.IsSetKey) {
                    if (Global_2.IsPaused) {
                        Global_2.KeycodeSet = keycode;
                    }
                }

                return true;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // A pending assignment takes the mouse button index as its code. Otherwise, when
                // unpaused, the click is routed through the same path as Enter.
                if (Global_2.IsSetKey) {
                    Global_2.KeycodeSet = button;
                } else if (!Global_2.IsPaused) {
                    // A click acts as Enter does.
                    keyDown(Keys.ENTER);
                }
                return true;
            }
        });

        // Volume is set every time the screen is shown, but playback starts only when music is not
        // globally paused.
        chillMusic.setVolume(0.7f);
        if (!Global_2.IsMusicPaused) {
            chillMusic.play();
        }
    }

    @Override
    public void render(float delta) {
        // The frame is cleared on every call, so each frame redraws everything from the current
        // animation state.
        ScreenUtils.clear(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(camera.combined);

        // The position is taken only once, so that shakes in later frames cannot change the saved
        // resting point.
        if (!isCameraPositionInitialized) {
            // Remember the resting camera position for the shake reset
            cameraInitX = camera.position.x;
            cameraInitY = camera.position.y;
            isCameraPositionInitialized = true;
        }

        game.batch.begin();

        // Check if the game is paused
        if (Global_2.IsPaused) {
            pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);

        } else {
            // In this branch the batch is ended right after the drawing, and the timers below only
            // change values for the next frame.
            dropTitleLetters(camera);

            game.batch.end();

            // timer starts at 0.7 and falls by 0.0005 to 0.001 per frame, taking about 52 to 104
            // frames to reach 0.648. After that it bounces between roughly 0.648 and 0.670.
            if (timer <= 0.648f) {
                up = true;
            }
            if (up) {
                timer += MathUtils.random(0.001f, 0.0005f);
            } else {
                timer -= MathUtils.random(0.001f, 0.0005f);
            }
            if (timer >= 0.670f) {
                up = false;
            }

            // timer2 falls from 0.8 by 0.0001 to 0.0005 per frame, taking 600 to 3000 frames to
            // reach 0.5. After that it stays between 0.5 and 0.501. At 0.5 with a 1080-pixel
            // window, the gray prompt sits at 1080 × 0.5 / 2 × 1.201 ≈ 324.
            if (timer2 <= 0.5f) {
                up2 = true;
            }
            if (up2) {
                timer2 += MathUtils.random(0.0001f, 0.0005f);
            } else {
                timer2 -= MathUtils.random(0.0001f, 0.0005f);
            }
            if (timer2 >= 0.501f) {
                up2 = false;
            }

            // Check if "Q" key is just pressed
            if (Gdx.input.isKeyJustPressed(Keys.Q)) {
                System.out.println("\r\r\r\r\r\r\r");

                dispose();

                game.setScreen(new WinScreen(game));
            }
        }
    }

    public void dropTitleLetters(OrthographicCamera camera) {
        if (!isTitleLettersDown) {
            float _targetWidth = 1750;
            int _halign = 0;
            boolean _wrap = true;
            float _endPosY = 1.0f;
            float _endPosYS = 0.800f;
            float _endScale = 5.0f;
            float _endMenuScale = 1.000f;
            float _o = 1000;

            // The first stage shrinks the title from scale 100 to 5, one step per frame.
            game.font.getData().setScale(titleTimerOne);

            game.font.setColor(Color.ORANGE);
            // The orange copy is drawn a few pixels left of and below the yellow copy, which gives
            // the text a shadow.
            game.font.draw(game.batch, "You Blew up the leg!", (Gdx.graphics.getWidth() * 0.120f) - 400, (Gdx.graphics.getHeight() * (_posY)) + 2 - 150, _targetWidth,
                    _halign,
                    _wrap);

            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "You Blew up the leg!", (Gdx.graphics.getWidth() * 0.122f) - 400, (Gdx.graphics.getHeight() * (_posY)) + 4 - 150, _targetWidth,
                    _halign,
                    _wrap);

            game.font.getData().setScale(3);
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "Congruatulthiahtions", (Gdx.graphics.getWidth() * 0.122f) - 600, (Gdx.graphics.getHeight() * (_posY)) + 4 - 380,
                    _targetWidth,
                    _halign,
                    _wrap);

            // Resets the scale to 1 so that each later draw starts from the default size.
            game.font.getData().setScale(1);

            titleTimerOne -= 1.0f;

            if (titleTimerOne <= _endScale) {
                titleTimerOne = _endScale; // Clamp the scale once it reaches its end value

                // _isTwo is already true on every later frame, so the shake and thump fire only
                // once.
                if (!_isTwo) {
                    cameraShakeTimer = 15;
                    if (!Global_2.SetVolumeToZero) {
                        thump.play();
                    }
                }
                _isTwo = true;
            }

            // The clamp comes before the step, so _posY can dip one step below 1.0 before it snaps
            // back on the next frame. Starting at 1.502 with a rate that grows by 0.0001 from
            // 0.001, the drop takes about 90 frames. With a 1080-pixel window, the title goes from
            // y ≈ 1474 to y ≈ 932.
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
            } else {
                _rateOfDrop += 0.0001f;
            }

            // The second stage draws only after the title has shrunk to its end scale.
            if (_isTwo) {
                if (titleTimerTwo > _endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                } else {
                    // Once shrinking is done, the shadow copy is drawn at 1.02 and the top copy at
                    // 1. The slight size difference makes an outline.
                    game.font.getData().setScale(1.02f);
                }

                game.font.setColor(Color.BLUE);
                game.font.draw(game.batch, "Score: " + Player.score, (Gdx.graphics.getWidth() * 0.201f) - _o, Gdx.graphics.getHeight() * 0.401f, _targetWidth,
                        _halign,
                        _wrap);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Score: " + Player.score, (Gdx.graphics.getWidth() * 0.201f) - _o, Gdx.graphics.getHeight() * 0.402f, _targetWidth,
                        _halign,
                        _wrap);

                game.font.draw(game.batch, "hehehehehehehehehe! :D", (Gdx.graphics.getWidth() * 0.491f) - _o, Gdx.graphics.getHeight() * 0.101f, _targetWidth,
                        _halign,
                        _wrap);

                game.font.setColor(Color.GRAY);
                game.font.draw(game.batch, "Press Enter To Advance", ((Gdx.graphics.getWidth() * 0.151f) - _o), (Gdx.graphics.getHeight() * (timer2) / 2) * 1.201f,
                        _targetWidth,
                        _halign,
                        _wrap);

                if (titleTimerTwo > _endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                } else {
                    game.font.getData().setScale(1);
                }

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Press Enter To Advance", (Gdx.graphics.getWidth() * 0.150f) - _o, (Gdx.graphics.getHeight() * (timer2) / 2) * 1.200f,
                        _targetWidth,
                        _halign,
                        _wrap);

                game.font.getData().setScale(1);

                // Like the title, this scale drops by 1 per frame and then stays clamped at 1.
                titleTimerTwo -= 1.0f;

                if (titleTimerTwo <= _endMenuScale) {
                    titleTimerTwo = _endMenuScale; // Clamp the scale once it reaches its end value

                    if (!_isThree) {
                        cameraShakeTimer = 15;
                        if (!Global_2.SetVolumeToZero) {
                            thump.play();
                        }
                    }
                    _isThree = true;
                }
            }

            // The counter runs from its random start down to -1, so the last stage begins 41 to 61
            // frames after the second stage ends.
            if (_isThree && _isDelayTimer >= 0) {
                _isDelayTimer--;
            }
            if (_isThree && _isDelayTimer < 0) {
                _isDelay = true;
            }

            // The two prompt copies take their positions from timer2 and timer respectively, so
            // they drift apart and together as those values bounce.
            if (_isThree && _isDelay) {
                if (menuItemTimer0 > _endMenuScale) {
                    game.font.getData().setScale(menuItemTimer0);
                } else {
                    game.font.getData().setScale(1.02f);
                }

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "PRESS ENTER, (friend of the fairies)", (Gdx.graphics.getWidth() * (timer2) / 2) * 0.266f, (Gdx.graphics.getHeight() * (timer2) / 2) * 0.79f);

                if (menuItemTimer0 > _endMenuScale) {
                    game.font.getData().setScale(menuItemTimer0);
                } else {
                    game.font.getData().setScale(1);
                }

                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, "PRESS ENTER, (friend of the fairies)", (Gdx.graphics.getWidth() * (timer) / 2) * 0.217f, (Gdx.graphics.getHeight() * (timer) / 2) * 0.60f);

                game.font.getData().setScale(1);

                menuItemTimer0 -= 1.0f;

                if (menuItemTimer0 <= _endMenuScale) {
                    menuItemTimer0 = _endMenuScale; // Clamp the scale once it reaches its end value

                    if (!isMenuDone) {
                        cameraShakeTimer = 15;
                        if (!Global_2.SetVolumeToZero) {
                            thump.play();
                        }
                    }
                    isMenuDone = true;
                }

                // Ten copies are drawn, each shifted a further 10 pixels against the current
                // direction of travel, so they trail behind the head. getColorNumber lowers the
                // blue channel from 1 to 0.1, fading the trail from white toward yellow. The cyan
                // head is drawn last, on top.
                for (int i = 0; i < 10; i++) {
                    game.font.setColor(1, 1, getColorNumber(i), 1);
                    if (isNameZoomRight && isNameZoomUp) {
                        game.font.draw(game.batch, "Little Fairies made a big difference!", nameZoomX - (10 * i), nameZoomY - (10 * i));
                    } else if (isNameZoomRight && !isNameZoomUp) {
                        game.font.draw(game.batch, "Little Fairies made a big difference!", nameZoomX - (10 * i), nameZoomY + (10 * i));
                    } else if (!isNameZoomRight && isNameZoomUp) {
                        game.font.draw(game.batch, "Little Fairies made a big difference! ", nameZoomX + (10 * i), nameZoomY - (10 * i));
                    } else {
                        game.font.draw(game.batch, "Little Fairies made a big difference!", nameZoomX + (10 * i), nameZoomY + (10 * i));
                    }
                }

                game.font.setColor(Color.CYAN);
                game.font.draw(game.batch, "Little Fairies made a big difference!", nameZoomX, nameZoomY);
                game.font.getData().setScale(1f);

                // The message bounces between 16 and 1674 horizontally and between 16 and 1010
                // vertically. It moves 2 to 4 units per frame on each axis, with a random step
                // each time.
                if (nameZoomX <= 16) {
                    isNameZoomRight = true;
                }
                if (nameZoomX >= 1674f) {
                    isNameZoomRight = false;
                }
                if (isNameZoomRight) {
                    nameZoomX += MathUtils.random(2f, 4f);
                } else {
                    nameZoomX -= MathUtils.random(2f, 4f);
                }

                if (nameZoomY <= 16) {
                    isNameZoomUp = true;
                }
                if (nameZoomY >= 1010f) {
                    isNameZoomUp = false;
                }
                if (isNameZoomUp) {
                    nameZoomY += MathUtils.random(2f, 4f);
                } else {
                    nameZoomY -= MathUtils.random(2f, 4f);
                }
            }

            // While the counter is positive, the camera is moved through
            // UsefulMethods.MoveCameraAroundRandomly. Otherwise it is put back at the saved
            // position and updated every frame.
            if (cameraShakeTimer > 0) {
                UsefulMethods.MoveCameraAroundRandomly(camera, 1, 1);
                camera.update();
                cameraShakeTimer--;
            } else {
                camera.position.x = cameraInitX;
                camera.position.y = cameraInitY;
                camera.update();
            }

        }

    }

    /**
     * Maps trail index 0 to 9 onto blue values 1.0 down to 0.1 in steps of 0.1. Index 10 also
     * gives 0.1, and any other index gives 1.
     */
    private float getColorNumber(int i) {
        if (i == 0) {
            return 1;
        } else if (i == 1) {
            return 0.9f;
        } else if (i == 2) {
            return 0.8f;
        } else if (i == 3) {
            return 0.7f;
        } else if (i == 4) {
            return 0.6f;
        } else if (i == 5) {
            return 0.5f;
        } else if (i == 6) {
            return 0.4f;
        } else if (i == 7) {
            return 0.3f;
        } else if (i == 8) {
            return 0.2f;
        } else if (i == 9) {
            return 0.1f;
        } else if (i == 10) {
            return 0.1f;
        }

        return 1f;
    }

    @Override
    public void hide() {
        // Called when this screen is no longer the current screen
        Gdx.input.setInputProcessor(null); // Clear the input processor
    }

    @Override
    public void pause() {
        // Called when the application is paused, e.g., when it's minimized
    }

    @Override
    public void resume() {
        // Called when the application resumes from a paused state
    }

    @Override
    public void resize(int width, int height) {
        // The FitViewport keeps the QZ.VW by QZ.VH world and letterboxes it. Passing true
        // re-centers the camera on that world.
        vport.update(width, height, true);
    }

    /**
     * Releases all five audio objects. Both the Enter path and the Q path call this just before
     * they switch screens.
     */
    @Override
    public void dispose() {
        sfx_titlescreen.dispose();
        enter.dispose();
        enter2.dispose();
        thump.dispose();
        chillMusic.dispose();
    }
}
