/*
 * Runs the title screen: it loads its sounds and looping music, and on show installs an input
 * handler that either steps through the pause and key-binding flags in Global_2 or starts a game
 * screen. Each frame, render either hands drawing to pp.RenderEntirePauseMenu or draws the layered
 * title, the drifting slogans, a cursor-following letter pair and a bouncing credit, then advances
 * the oscillators and angles those draws read. The input handler and render share state only
 * through the static Global_2 flags, so a key press decides which branch render takes on the next
 * frame. Both the start path and the Q restart dispose this screen's audio before switching
 * screens.
 */
package com.ld56.game;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;

import u.UsefulMethods;

public class TitleScreen implements Screen{

    /**
     * Supplies the batch, font and setScreen that every draw and screen switch here goes through.
     */
    final QZ game;
    private OrthographicCamera camera;
    /**
     * Fits the camera to QZ.VW by QZ.VH; resize updates it, and render uses it to turn cursor
     * pixels into world coordinates.
     */
    private Viewport vport;
    private PausePerson pp;
    private Sound enter;
    private Sound enter2;
    private Music chillMusic;
    private Sound thump;

    private float timer = 0.02f;
    /**
     * timer2 swings between about 0.5 and 0.501, with up2 holding its direction, and only nudges
     * the "Press SPACE" lines by fractions of a pixel.
     */
    private float timer2 = 0.2f;
    private boolean up;
    private boolean up2;


    /**
     * Six angles start 60 apart, so the six slogans sit at different points of their loops; every
     * frame each angle advances by 0.01.
     */
    private float angle = 1;
    /**
     * Holds only one frame's offset, because dropTitleLetters resets it to a base after drawing
     * and render then adds one cos step; at angle 1 that step is 500*cos(1)*1.5, about 405 to the
     * right.
     */
    private float widthX;
    private float heightY;
    private float angle2 = 60;
    private float widthX2;
    private float heightY2;
    private float angle3 = 120;
    private float widthX3;
    private float heightY3;
    private float angle4 = 180;
    private float widthX4;
    private float heightY4;
    private float angle5 = 240;
    private float widthX5;
    private float heightY5;
    private float angle6 = 300;
    private float widthX6;
    private float heightY6;

    //--------------
    private boolean isNameZoomRight;
    /**
     * The credit's position starts at 16,16 and bounces inside roughly 16..1674 horizontally and
     * 16..1010 vertically.
     */
    private float nameZoomX = 16f;
    private boolean isNameZoomUp;
    private float nameZoomY = 16f;
    /**
     * Set only in the unpaused branch of render, before dropTitleLetters reads it.
     */
    private Vector3 mousePos;

    //--------

    public TitleScreen(QZ game) {
        this.game = game;
        camera = new OrthographicCamera();
        vport = new FitViewport(QZ.VW, QZ.VH, camera);

        sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));

        // Placed from the window size at construction time, so a later window resize does not move
        // it.
        pp = new PausePerson(Gdx.graphics.getWidth()/2 - 210, Gdx.graphics.getHeight() - 235f);

        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/QZMusic.ogg"));
        // Looping is set once here, so each later play keeps repeating the track.
        chillMusic.setLooping(true);

        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
    }

    @Override
    public void show() {
        // Each sound here is gated by the same Global_2 mute flag.
        if (!Global_2.SetVolumeToZero) {
            sfx_titlescreen.play();
        }

        // A new handler replaces any earlier one on every show; hide clears it again.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // SPACE or ESC
                if (keycode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter.play(2);
                    }
                    Global_2.IsPaused = true;
                }

                else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsSetKey = false;
                }
                else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsKeyBindings = false;
                    // Raises a flag on pp as well as clearing IsKeyBindings, so the pause object
                    // learns of the switch.
                    pp.IsSwitchingToKeyBindings = true;
                }
                else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsPaused = false;
                }
                else if ((keycode == Input.Keys.SPACE || Gdx.input.isTouched()) && !Global_2.IsPaused) {
                    // Player stats are cleared before the new game screen is built, so it starts
                    // from fresh values.
                    Global_2.resetPlayersStats();
                    // Releases this screen's audio first; this instance is not used again after
                    // the switch.
                    TitleScreen.this.dispose();
                    ScreenUtils.clear(0f, 0f, 0f, 1);
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                    // The isFairyEvent setting picks which game screen starts.
                    if (QZ.GameSettings.getBoolean("isFairyEvent")) {
                        game.setScreen(new FairyGameScreen(game));
                    } else {
                        game.setScreen(new GameScreen(game));
                    }
                }
                // Runs after the ESCAPE branches, so ESCAPE itself is stored as the bound key only
                // when IsSetKey is still true; the key-set branch above clears it first, so ESCAPE
                // cancels binding and is never stored.
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = keycode;
                }
                return true;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                if (Global_2.IsSetKey) {
                    // Mouse button numbers go into the same KeycodeSet field that keyDown fills
                    // with key codes.
                    Global_2.KeycodeSet = button;
                } else if (!Global_2.IsPaused) {
                    // A click starts the game as SPACE does.
                    keyDown(Input.Keys.SPACE);
                }
                return true;
            }
        });

        // The volume is set before play, so the track starts at 0.7.
        chillMusic.setVolume(0.7f);



        // The music starts only when IsMusicPaused is false, so a choice made in the pause menu
        // carries over.
        if (!Global_2.IsMusicPaused) {
            chillMusic.play();
        }
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0f, 0f, 0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The batch draws in camera space, so the camera shake below moves everything drawn.
        game.batch.setProjectionMatrix(camera.combined);

        //------ Set camera initial positions -----
        if (!isCameraPositionInitialized) {
            cameraInitX = camera.position.x;
            cameraInitY = camera.position.y;
            isCameraPositionInitialized = true;
        }
        //-----------------------------------------

        game.batch.begin();

        if (Global_2.IsPaused) {
            // While paused, none of the title animation below runs, so every angle and timer holds
            // its value.
            pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);
        } else {
            // Unprojected through the viewport so the orbiting "O"/"o" pair follows the cursor in
            // world units, not in screen pixels.
            mousePos = vport.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0f));
            // All title drawing for the frame happens in this call, so the updates after it only
            // affect the next frame.
            dropTitleLetters(camera);

            // The batch is closed before the state updates, because nothing after this point
            // draws.
            game.batch.end();
            // timer bounces between about 0.648 and 0.67 by tiny random steps.
            if (timer <= 0.648f) {
                up = true;
            }
            if (up) {
                timer += MathUtils.random(0.001f, 0.0005f);
            } else {
                timer -= MathUtils.random(0.001f, 0.0005f);
            }
            if (timer >= 0.67f) {
                up = false;
            }

            // With steps of 0.0001–0.0005, timer2 overshoots 0.501 or 0.5 by at most one step
            // before reversing.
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

            // timer3 climbs 0.3 a frame, reaching 100 after about 334 frames, then restarts at 0
            // with a new upLocation between 0.01 and 0.07.
            if (timer3 >= 100f) {
                upLocation = MathUtils.random(0.01f, 0.07f);
                timer3 = 0f;
            }
            if (timer3 < 100f) {
                timer3 += 0.3f;
            }

            // MathUtils.cos and sin take radians, so the 0.01 steps trace a full loop roughly
            // every 628 frames.
            widthX += (500 * MathUtils.cos(angle)) * 1.5f;
            heightY += (100 * MathUtils.sin(angle));
            angle += 0.01f;
            if (angle >= 360f) {
                angle = 1;
            }

            widthX2 += (100 * MathUtils.cos(angle2)) * 1.5f;
            heightY2 += (100 * MathUtils.sin(angle2));
            angle2 += 0.01f;
            if (angle2 >= 360f) {
                angle2 = 1;
            }

            widthX3 += (100 * MathUtils.cos(angle3)) * 1.5f;
            heightY3 += (100 * MathUtils.sin(angle3));
            angle3 += 0.01f;
            if (angle3 >= 360f) {
                angle3 = 1;
            }

            // Slogans four to six subtract the cos term, so they move mirrored horizontally
            // against the first three.
            widthX4 -= (100 * MathUtils.cos(angle4)) * 1.5f;
            heightY4 += (100 * MathUtils.sin(angle4));
            angle4 += 0.01f;
            if (angle4 >= 360f) {
                angle4 = 1;
            }

            widthX5 -= (100 * MathUtils.cos(angle5)) * 1.5f;
            heightY5 += (100 * MathUtils.sin(angle5));
            angle5 += 0.01f;
            if (angle5 >= 360f) {
                angle5 = 1;
            }

            // This slogan's horizontal swing is only 10 units against 100 vertically, so it mostly
            // bobs up and down.
            widthX6 -= (10 * MathUtils.cos(angle6)) * 1.5f;
            heightY6 += (100 * MathUtils.sin(angle6));
            angle6 += 0.01f;
            if (angle6 >= 360f) {
                angle6 = 1;
            }

            // dropTitleLetters draws with the value set here on the previous frame: the cursor
            // position offset by 100 along a circle driven by angle7.
            widthMouse = mousePos.x - (100 * MathUtils.cos(angle7));
            heightMouse = mousePos.y + (100 * MathUtils.sin(angle7));
            angle7 += 0.01f;
            if (angle7 >= 360f) {
                angle7 = 1;
            }

            // Q disposes this screen's audio and swaps in a fresh title screen, which resets every
            // animation field.
            if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
                System.out.println("\r" + "\r" + "\r" + "\r" + "\r" + "\r" + "\r");
                dispose();
                game.setScreen(new TitleScreen(game));
            }
        }
    }

    /**
     * Must run between batch begin and end; it draws, then resets the slogan and cursor positions
     * to their bases for render's next update.
     */
    public void dropTitleLetters(OrthographicCamera camera) {
        float _targetWidth = 1200f;
        int _halign = 1;
        boolean _wrap = true;
        float _o = 50f;
        // The scale tables define i 0..20 only, so passes 21 and 22 fall to the 3.0 default and
        // redraw both layers at scale 3 at the i=0 position.
        for (int i = 0; i < 23; i++) {
            game.font.getData().setScale(getScaleSize(i));
            game.font.setColor(Color.DARK_GRAY);
            // Each pass draws a dark shadow and a lighter face 0.1 scale smaller at the same spot.
            // The x/y are multiplied by getScaleSizeY, so smaller layers sit closer to the origin
            // and the title stacks toward it.
            game.font.draw(game.batch, "Quirky Zats", Gdx.graphics.getWidth() * 0.126f * getScaleSizeY(i), (Gdx.graphics.getHeight() * 0.352f * getScaleSizeY(i)) - _o, _targetWidth, _halign, _wrap);
            game.font.getData().setScale(getScaleSize2(i));
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch, "Quirky Zats", Gdx.graphics.getWidth() * 0.126f * getScaleSizeY(i), (Gdx.graphics.getHeight() * 0.352f * getScaleSizeY(i)) - _o, _targetWidth, _halign, _wrap);
            // A second shadow and face pair, orange under white, is drawn further left at an x
            // factor of 0.028 instead of 0.126.
            game.font.getData().setScale(getScaleSize(i));
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Quirky Zats", Gdx.graphics.getWidth() * 0.028f * getScaleSizeY(i), (Gdx.graphics.getHeight() * 0.352f * getScaleSizeY(i)) - _o, _targetWidth, _halign, _wrap);
            game.font.getData().setScale(getScaleSize2(i));
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Quirky Zats", Gdx.graphics.getWidth() * 0.028f * getScaleSizeY(i), (Gdx.graphics.getHeight() * 0.352f * getScaleSizeY(i)) - _o, _targetWidth, _halign, _wrap);
        }
        // The scale goes back to 1 so the later text is not drawn at the loop's last scale.
        game.font.getData().setScale(1f);
        game.font.setColor(Color.YELLOW);
        // Uses slightly larger factors than the white copy drawn later (0.151 against 0.15, 1.209
        // against 1.2), so the yellow sits just off it as an outline.
        game.font.draw(game.batch, "Press SPACE To Start", ((Gdx.graphics.getWidth() * timer2) / 2) * 0.151f + 100f + timer2, ((Gdx.graphics.getHeight() / 4.5f * 1.209f)), _targetWidth, _halign, _wrap);

        //dropping text instances
        if (QZ.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "The power is with fairies", widthX, heightY, _targetWidth, _halign, _wrap);
        } else {
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "The power is with you", widthX, heightY, _targetWidth, _halign, _wrap);
        }
        if (QZ.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Tiny *Creatures* **COUGH** FAIRIES!!! dead ahead", widthX2, heightY2, _targetWidth, _halign, _wrap);
        } else {
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Tiny Creatures dead ahead", widthX2, heightY2, _targetWidth, _halign, _wrap);
        }
        if (QZ.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "caution, fairies may cause happiness", widthX3, heightY3, _targetWidth, _halign, _wrap);
        } else {
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "caution, game may cause happiness", widthX3, heightY3, _targetWidth, _halign, _wrap);
        }
        if (QZ.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch, "made in 48 hours! Just for the fairies", widthX4, heightY4, _targetWidth, _halign, _wrap);
        } else {
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch, "made in 48 hours!", widthX4, heightY4, _targetWidth, _halign, _wrap);
        }
        if (QZ.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch, "friend of the unicorns and the fairies", widthX5, heightY5, _targetWidth, _halign, _wrap);
        } else {
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch, "friend of the unicorns", widthX5, heightY5, _targetWidth, _halign, _wrap);
        }
        if (QZ.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "Press SPACE To Start, now with fairies", widthX6, heightY6, _targetWidth, _halign, _wrap);
        } else {
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "Press SPACE To Start", widthX6, heightY6, _targetWidth, _halign, _wrap);
        }

        if (QZ.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.GOLDENROD);
            // Drifts away from slogan six: at timer3 50 and upLocation 0.05 it is offset by 1000
            // across and 500 up, then snaps back when timer3 resets.
            game.font.draw(game.batch, "now With FAIRIES!", widthX6 + (400*timer3*upLocation), heightY6 + (100*timer3*0.1f), _targetWidth, _halign, _wrap);
        }
        if (QZ.GameSettings.getBoolean("isFairyEvent")) {
            game.font.getData().setScale(0.5f);
            game.font.setColor(Color.CYAN);
            // This line alone is drawn at half scale, and the scale is restored right after.
            game.font.draw(game.batch, "should have been called Quirky Fairies!", 800f, 100 + timer2, _targetWidth, _halign, _wrap);
            game.font.getData().setScale(1f);
        }

            game.font.setColor(Color.SCARLET);
            // Its position is slogan six's scaled by timer3, so it starts at the origin after each
            // reset and while upLocation is still 0 before the first reset.
            game.font.draw(game.batch, "a a a a a a a a a A A A A A A!", widthX6 * timer3 * upLocation, heightY6 * timer3 * 0.1f, _targetWidth, _halign, _wrap);

        game.font.setColor(Color.FOREST);
        // The O sits 10 units below the o, both 600 left of the orbiting cursor point.
        game.font.draw(game.batch, "O", widthMouse - 600, heightMouse - 10, _targetWidth, _halign, _wrap);
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "o", widthMouse - 600, heightMouse, _targetWidth, _halign, _wrap);

        game.font.setColor(Color.WHITE);
        // Integer division runs first: at a 1280x720 window the base is x 640*0.15+75 = 171, y
        // 180*1.2 = 216.
        widthX = (((Gdx.graphics.getWidth() / 2) * 0.15f) + 75f);
        heightY = ((Gdx.graphics.getHeight() / 4) * 1.2f);

        widthX2 = (((Gdx.graphics.getWidth() / 2) * 0.15f) + 75f);
        heightY2 = ((Gdx.graphics.getHeight() / 4) * 1.2f);

        widthX3 = (((Gdx.graphics.getWidth() / 2) * 0.15f) + 75f);
        heightY3 = ((Gdx.graphics.getHeight() / 4) * 1.2f);

        widthX4 = (((Gdx.graphics.getWidth() / 2) * 0.15f) + 75f);
        heightY4 = ((Gdx.graphics.getHeight() / 4) * 1.2f);

        widthX5 = (((Gdx.graphics.getWidth() / 2) * 0.15f) + 75f);
        heightY5 = ((Gdx.graphics.getHeight() / 4) * 1.2f);

        widthX6 = (((Gdx.graphics.getWidth() / 2) * 0.15f) + 75f);
        heightY6 = ((Gdx.graphics.getHeight() / 4) * 1.2f);

        // render overwrites these right after this call returns.
        widthMouse = mousePos.x;
        heightMouse = mousePos.y;

        //original text
        game.font.draw(game.batch, "Press SPACE To Start", ((Gdx.graphics.getWidth() * timer2) / 2) * 0.15f + 100f, ((Gdx.graphics.getHeight() / 4.5f * 1.2f)), _targetWidth, _halign, _wrap);

        game.font.getData().setScale(1f);
        // Ten trailing copies fade in blue from 1.0 to 0.1, each 10 units further behind the
        // direction of travel, forming a tail.
        for (int i = 0; i < 10; i++) {
            game.font.setColor(0f, 0f, getColorNumber (i), 1f);
            if (isNameZoomRight && isNameZoomUp) {
                game.font.draw(game.batch, "By Plushfox!", nameZoomX - (i * 10), nameZoomY - (i * 10));
            } else if (isNameZoomRight && !isNameZoomUp) {
                game.font.draw(game.batch, "By Plushfox!", nameZoomX - (i * 10), nameZoomY + (i * 10));
            } else if (!isNameZoomRight && isNameZoomUp) {
                game.font.draw(game.batch, "By Plushfox!", nameZoomX + (i * 10), nameZoomY - (i * 10));
            } else {
                game.font.draw(game.batch, "By Plushfox!", nameZoomX + (i * 10), nameZoomY + (i * 10));
            }
        }
        game.font.getData().setScale(1f);
        game.font.setColor(Color.CYAN);
        // The cyan copy is drawn last, so it sits on top of its tail.
        game.font.draw(game.batch, "By Plushfox!", nameZoomX, nameZoomY);
        game.font.getData().setScale(1f);
        //-----------------
        if (nameZoomX <= 16) {
            isNameZoomRight = true;
        }
        if (nameZoomX >= 1674) {
            isNameZoomRight = false;
        }

        if (isNameZoomRight) {
            nameZoomX += (MathUtils.random(2, 4f));
        } else {
            nameZoomX -= (MathUtils.random(2, 4f));
        }

        if (nameZoomY <= 16) {
            isNameZoomUp = true;
        }
        if (nameZoomY >= 1010) {
            isNameZoomUp = false;
        }

        if (isNameZoomUp) {
            nameZoomY += (MathUtils.random(2, 4f));
        } else {
            nameZoomY -= (MathUtils.random(2, 4f));
        }

        //---------camera shake-----------------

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

    //---------------------------------------------
    private float widthMouse;
    private float heightMouse;
    /**
     * Starts at 60 like angle2, so the cursor orbit begins in step with slogan two.
     */
    private float angle7 = 60;
    /**
     * Both start at 0, so the drifting lines keep their x offset at zero until timer3 first
     * reaches 100.
     */
    private float timer3;
    private float upLocation;
    //------------------------
    private float cameraInitX;
    private float cameraInitY;
    private boolean isCameraPositionInitialized;
    /**
     * Counted in frames, not seconds.
     */
    private int cameraShakeTimer;
    //------------------------------------------
    private float getScaleSize(int i) {
        if (i == 0) {
            return 4f;
        } else if (i == 1) {
            return 3.8f;
        } else if (i == 2) {
            return 3.6f;
        } else if (i == 3) {
            return 3.4f;
        } else if (i == 4) {
            return 3.2f;
        } else if (i == 5) {
            return 3.0f;
        } else if (i == 6) {
            return 2.8f;
        } else if (i == 7) {
            return 2.6f;
        } else if (i == 8) {
            return 2.4f;
        } else if (i == 9) {
            return 2.2f;
        } else if (i == 10) {
            return 2f;
        } else if (i == 11) {
            return 1.8f;
        } else if (i == 12) {
            return 1.6f;
        } else if (i == 13) {
            return 1.4f;
        } else if (i == 14) {
            return 1.2f;
        } else if (i == 15) {
            return 1.0f;
        } else if (i == 16) {
            return 0.8f;
        } else if (i == 17) {
            return 0.6f;
        } else if (i == 18) {
            return 0.4f;
        } else if (i == 19) {
            return 0.2f;
        } else if (i == 20) {
            return 0.1f;
        }
        return 3.0f;
    }

    /**
     * Each value is 0.1 below getScaleSize for i 0..19, so the lighter face is drawn just smaller
     * than its dark shadow; i 20 gives 0.09 and any other i 3.0.
     */
    private float getScaleSize2(int i) {
        if (i == 0) {
            return 3.9f;
        } else if (i == 1) {
            return 3.7f;
        } else if (i == 2) {
            return 3.5f;
        } else if (i == 3) {
            return 3.3f;
        } else if (i == 4) {
            return 3.1f;
        } else if (i == 5) {
            return 2.9f;
        } else if (i == 6) {
            return 2.7f;
        } else if (i == 7) {
            return 2.5f;
        } else if (i == 8) {
            return 2.3f;
        } else if (i == 9) {
            return 2.1f;
        } else if (i == 10) {
            return 1.9f;
        } else if (i == 11) {
            return 1.7f;
        } else if (i == 12) {
            return 1.5f;
        } else if (i == 13) {
            return 1.3f;
        } else if (i == 14) {
            return 1.1f;
        } else if (i == 15) {
            return 0.9f;
        } else if (i == 16) {
            return 0.7f;
        } else if (i == 17) {
            return 0.5f;
        } else if (i == 18) {
            return 0.3f;
        } else if (i == 19) {
            return 0.1f;
        } else if (i == 20) {
            return 0.09f;
        }
        return 3.0f;
    }

    /**
     * Returns 3.0 - 0.1i for i 0..20, ending at 1.0; at i 10 the shadow x is 1280*0.126*2 = 322.56
     * on a 1280-wide window, and any other i gets 3.0.
     */
    private float getScaleSizeY(int i) {
        if (i == 0) {
            return 3.0f;
        } else if (i == 1) {
            return 2.9f;
        } else if (i == 2) {
            return 2.8f;
        } else if (i == 3) {
            return 2.7f;
        } else if (i == 4) {
            return 2.6f;
        } else if (i == 5) {
            return 2.5f;
        } else if (i == 6) {
            return 2.4f;
        } else if (i == 7) {
            return 2.3f;
        } else if (i == 8) {
            return 2.2f;
        } else if (i == 9) {
            return 2.1f;
        } else if (i == 10) {
            return 2f;
        } else if (i == 11) {
            return 1.9f;
        } else if (i == 12) {
            return 1.8f;
        } else if (i == 13) {
            return 1.7f;
        } else if (i == 14) {
            return 1.6f;
        } else if (i == 15) {
            return 1.5f;
        } else if (i == 16) {
            return 1.4f;
        } else if (i == 17) {
            return 1.3f;
        } else if (i == 18) {
            return 1.2f;
        } else if (i == 19) {
            return 1.1f;
        } else if (i == 20) {
            return 1.0f;
        }
        return 3.0f;
    }

    /**
     * Returns 1.0 - 0.1i for i 0..9, then 0.1 at i 10; any other i gets 1.0; used as the blue
     * channel of the credit's tail.
     */
    private float getColorNumber(int i) {
        if (i == 0) {
            return 1f;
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
        return 1.0f;
    }

    //---sfx---
    private Sound sfx_titlescreen;

    @Override
    public void hide() {
        // Without this, the handler would keep reacting to keys after another screen takes over.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the viewport whenever the window changes size.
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
        // Releases the sound effects and the music; both the start branch and the Q restart call
        // this just before setScreen.
        sfx_titlescreen.dispose();
        enter.dispose();
        enter2.dispose();
        thump.dispose();
        chillMusic.dispose();
    }
}
