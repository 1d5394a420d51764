/*
 * Builds one headless game per test and steps it one frame at a time, with input and audio made by
 * hand. The static block installs the backend, a stub GL, fixed graphics and mocked audio once per
 * JVM. Each Harness then resets the static game state and calls create(). Tests press keys or
 * click through the saved input processor, call frames() to render, and read private screen fields
 * by reflection.
 */
package com.ld56.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import Global.Global_2;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the game headless, as the window would: a 1920x1010 screen at 60 frames a second, a GL that
 * lets shaders link, and input that keeps the screen's processor and answers from what is held.
 */
public class Harness {
    static final Input input = new Input();
    /**
     * Collects each Music the game asks for, in order, so tests can verify calls on it.
     */
    static final List<Music> musics = new ArrayList<>();

    static class Input extends MockInput {
        InputProcessor processor;
        /**
         * keys and buttons hold what is down. justKeys and justButtons hold what went down this
         * frame, and frames() empties them after each render.
         */
        final Set<Integer> keys = new HashSet<>(), buttons = new HashSet<>(), justKeys = new HashSet<>(), justButtons = new HashSet<>();
        int x, y;

        /**
         * Keeping the processor lets press and click call keyDown and touchDown on whatever the
         * current screen registered.
         */
        @Override public void setInputProcessor(InputProcessor p) { processor = p; }
        @Override public InputProcessor getInputProcessor() { return processor; }
        @Override public boolean isKeyPressed(int key) { return keys.contains(key); }
        @Override public boolean isKeyJustPressed(int key) { return justKeys.contains(key); }
        @Override public boolean isButtonPressed(int b) { return buttons.contains(b); }
        @Override public boolean isButtonJustPressed(int b) { return justButtons.contains(b); }
        @Override public boolean isTouched() { return !buttons.isEmpty(); }
        @Override public boolean justTouched() { return !justButtons.isEmpty(); }
        @Override public int getX() { return x; }
        @Override public int getY() { return y; }
    }

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        try {
            // Preferences go to a new temporary folder, so settings written by tests stay out of
            // the user's own folder.
            config.preferencesDirectory = Files.createTempDirectory("prefs").toString() + "/";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        // A GL that does nothing, but lets shaders compile and link and hands out non-zero names.
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "glGetShaderiv":
                case "glGetProgramiv":
                    ((IntBuffer) args[2]).put(0, 1);
                    return null;
                case "glGetActiveAttrib":
                case "glGetActiveUniform":
                    return "a_position";
                case "glCreateShader":
                case "glCreateProgram":
                case "glGenTexture":
                    // Hands out non-zero handles. A disposed texture's handle goes back to 0,
                    // which the dispose test checks.
                    return 1;
            }
            Class<?> type = m.getReturnType();
            // Every other call returns zero, false, an empty string or null to match its return
            // type.
            return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
        });
        Gdx.gl = Gdx.gl20 = gl;

        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 1920; }
            @Override public int getHeight() { return 1010; }
            @Override public int getBackBufferWidth() { return 1920; }
            @Override public int getBackBufferHeight() { return 1010; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = input;

        // stubOnly stops the Audio mock from recording calls. The sounds and musics it returns are
        // ordinary mocks, so tests can verify play and dispose on them.
        Audio audio = mock(Audio.class, withSettings().stubOnly());
        when(audio.newSound(any())).thenAnswer(inv -> mock(Sound.class));
        when(audio.newMusic(any())).thenAnswer(inv -> {
            Music m = mock(Music.class);
            musics.add(m);
            return m;
        });
        Gdx.audio = audio;
    }

    final QZ game = new QZ();

    /** A new game from create() on the saved settings, with the static state set back as at start. */
    Harness() {
        // These are static, so they would carry over between tests in one JVM unless set back
        // before create().
        Global_2.IsPaused = false;
        Global_2.IsKeyBindings = false;
        Global_2.IsSetKey = false;
        Global_2.resetPlayersStats();
        QZ.TruckArriveTimer = 1000;
        // Keys or buttons still held at the end of an earlier test would otherwise read as
        // pressed.
        input.keys.clear();
        input.buttons.clear();
        game.create();
    }

    /** A new game as on a first run, with nothing saved. */
    static Harness fresh() {
        // Clears and flushes before create(), so the new game finds nothing saved.
        Gdx.app.getPreferences("HD Preferences").clear();
        Gdx.app.getPreferences("HD Preferences").flush();
        return new Harness();
    }

    static boolean saved(String key) {
        return Gdx.app.getPreferences("HD Preferences").getBoolean(key);
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
            // Cleared after each render, so a press or click counts as just pressed for exactly
            // one frame.
            input.justKeys.clear();
            input.justButtons.clear();
        }
    }

    void press(int key) {
        input.keys.add(key);
        input.justKeys.add(key);
        // The key is both polled and sent as an event, then released after one frame.
        input.processor.keyDown(key);
        frames(1);
        input.keys.remove(key);
        input.processor.keyUp(key);
    }

    void hold(int key, int n) {
        input.keys.add(key);
        input.justKeys.add(key);
        input.processor.keyDown(key);
        // Only the first of the n frames sees the key as just pressed.
        frames(n);
        input.keys.remove(key);
    }

    /** A click at world x, y, which is where the screen's camera shows it in the window. */
    void click(float worldX, float worldY, int button) {
        input.x = (int) worldX;
        // Window y runs down from the top of the 1010-high screen, so world y 100 becomes window y
        // 910.
        input.y = (int) (1010 - worldY);
        input.buttons.add(button);
        input.justButtons.add(button);
        input.processor.touchDown(input.x, input.y, 0, button);
        frames(1);
        input.buttons.remove(button);
    }

    /** The pause menu's line i, which PausePerson draws from (750, 775) down, 50 apart. */
    void clickMenuLine(int i) {
        // Lands 20 below the top of line i's text. For i = 2, y 655 gives floor((775 + 10 - 655) /
        // 50) = 2 in PausePerson, and x 800 lies inside its span of 750 to 1170.
        click(800, 775 - 20 - i * 50, 0);
    }

    /** SPACE on the title, then the frames of the level's staged loading. */
    void startLevel() {
        press(com.badlogic.gdx.Input.Keys.SPACE);
        frames(20);
    }

    <T> T screenField(String name) {
        return field(game.getScreen(), name);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses. A
            // missing name ends in a RuntimeException.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
