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
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import effects.FireParticle;
import effects.Torch;

import entities.EvilDog;
import entities.GiantFoot;
import entities.Kitten;
import entities.PausePerson;
import entities.Player;
import entities.Player2;
import entities.Player3;

import java.util.Iterator;

import levelElements.Bench;
import levelElements.Grass;
import levelElements.Road;
import levelElements.StreetLamp;

import u.UsefulMethods;

/**
 * Main gameplay screen. It loads the level over several frames, then each frame draws, checks
 * collisions, counts down the truck timer and decides win or lose.
 */
public class GameScreen implements Screen {
	final QZ game;

	// music
	private Music levelMusic;

	// camera and viewport
	private OrthographicCamera camera;
	private Viewport vport;

	// general
	private Player player;
	int currentFrame = 1;
	int MAX_FRAMES = 5;
	// Screen width and height.
	public int sw = QZ.VW;
	public int sh = QZ.VH;
	/**
	 * The shake length actually used is set in checkBenchCollisions through cameraShakeTimer.
	 */
	private int cameraMoveTimer = 25;

	// Array of evildogs and kittens.
	private Array<EvilDog> evilDogs;
	private Array<Kitten> kittens;

	// Pause menu variables
	private PausePerson pp;
	private Sound enter;
	private Sound enter2;
	private Sound death;

	// Countdown while the player's death plays out.
	private int isDeadTimer = 40;
	// Set once the truck has arrived and the score has been multiplied.
	private boolean isTruckArrived;

	// Used to delay loading elements, resources and entities by at least a tick or frame.
	private boolean isEverythingLoaded;
	private String whatIsLoading = "";
	private int delayTimer;
	/**
	 * Frames a loading stage waits before the next one. With a value of 2 there is one idle frame
	 * between stages.
	 */
	private int DTSpd = 2;
	private boolean isLevelAdded;
	private boolean isPlayerAdded;
	private Sound reverseSlide;
	private Sound click;
	private Sound click2;
	private Sound click3;
	private Sound click4;
	private Sound click5;
	private Sound click6;
	private Sound click7;
	private Sound boom;
	// setup variables are used to do the initial loading of each group of entities.
	private boolean evilDogLoop;
	private boolean isEvilDogsAdded;
	private boolean kittenLoop;
	private boolean isKittensAdded;
	// display Strings
	private String kittenDisplay = "";
	private Road road;
	public Array<FireParticle> fireParticles;
	private Torch torch;
	private StreetLamp streetLamp;
	private Bench bench;
	private GiantFoot giantFoot;
	// Grass
	private Array<Grass> grass;
	private boolean isGrassLoop;
	private boolean isGrassAdded;

	private int cameraShakeTimer;
	private float cameraInitX;
	private float cameraInitY;
	private boolean isCameraPositionInitialized;

	// Constructors
	public GameScreen(final QZ gam) {
		game = gam;
		camera = new OrthographicCamera();
		vport = new FitViewport(sw, sh, camera);
		// load the song
		System.out.println("trying to create all the things!");
		levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/QZGameMusic.ogg"));
		levelMusic.setLooping(true);
		levelMusic.setVolume(1f);

		// set camera position
		camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);

		setUpAllRenderedStrings();

		reverseSlide = Gdx.audio.newSound(Gdx.files.internal("sfx/reverseSlide.ogg"));
		death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
		click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
		click2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
		click3 = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
		click4 = Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
		click5 = Gdx.audio.newSound(Gdx.files.internal("sfx/click5.ogg"));
		click6 = Gdx.audio.newSound(Gdx.files.internal("sfx/click6.ogg"));
		click7 = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
		boom = Gdx.audio.newSound(Gdx.files.internal("sfx/boom.ogg"));
		// New object representing the Pause Person that acts as the pause menu.
		pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);
		enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
		enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
		kittens = new Array<Kitten>();
		evilDogs = new Array<EvilDog>();
		// grass
		grass = new Array<Grass>();
		// Tops up a spent or low truck timer, so a restarted level never begins with less than
		// 1000 frames. For example, 0 becomes 1000 and 999 becomes 1999.
		if (QZ.TruckArriveTimer < 1000) {
			QZ.TruckArriveTimer += 1000;
		}
		road = new Road(-16, 315);
		fireParticles = new Array<FireParticle>();
		// Source of the fire particles
		torch = new Torch();

		// set the initial camera positions
		cameraInitX = camera.position.x;
		// These values are replaced on the first render by the world-centre values.
		cameraInitY = camera.position.y;
	}

	/**
	 * While cameraShakeTimer is above 0, the camera is moved randomly and the timer drops by one
	 * each frame. After that it snaps back to the stored centre.
	 */
	public void update(float dt) {
		if (cameraShakeTimer > 0) {
			UsefulMethods.MoveCameraAroundRandomly(camera, 1, 4);
			camera.update();
			cameraShakeTimer--;
		} else {
			camera.position.x = cameraInitX;
			camera.position.y = cameraInitY;
			camera.update();
		}
	}

	@Override
	public void show() {
		// Escape branches are tested from most specific to least: setting a key, then key
		// bindings, then the plain pause menu. Reordering them would let the broad IsPaused branch
		// swallow the others.
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keyCode) {
				// If escape pressed while in game.
				if (keyCode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
					if (Global_2.SetVolumeToZero == false)
						enter.play(2f);
					Global_2.IsPaused = true;
				}
				// If escape is pressed while in pause menu and keybindings,
				// And Setting a key: Bind the Key . . Hold the code.
				// Post set key registration, it resets, and goes back to
				// Menu, Under keybindings.
				else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
					if (Global_2.SetVolumeToZero == false)
						enter2.play(2f);
					Global_2.IsSetKey = false;
				}
				// If escape pressed while in the keybindings of the pause
				// menu: Go back to the pause menu & set renderes to show such.
				else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
					if (Global_2.SetVolumeToZero == false)
						enter2.play(2f);
					Global_2.IsKeyBindings = false;
					pp.IsSwitchingToKeyBindings = true;
				}
				// Else just go back to gameplay.
				else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused) {
					if (Global_2.SetVolumeToZero == false)
						enter2.play(2f);
					Global_2.IsPaused = false;
				} // End keycode check

				// This check runs after the Escape branches. An Escape that just cleared IsSetKey
				// is therefore not recorded as the new binding.
				if (Global_2.IsSetKey) {
					Global_2.KeycodeSet = keyCode;
				}
				return true;
			}
			// End detect key down
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {

				if (Global_2.IsSetKey && Global_2.IsPaused) {
					// Mouse button codes go into the same KeycodeSet as key codes, so a binding
					// can be either kind.
					Global_2.KeycodeSet = button;
				}

				return true;
			}
		}// end inputAdapter overrides
		);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		ScreenUtils.clear(0.1f, 0.1f, 0.1f, 1);
		game.batch.setProjectionMatrix(camera.combined);

		// Runs once. The shake reset centre is the centre of the viewport's world.
		if (!isCameraPositionInitialized) {
			cameraInitX = sw * .5f;
			cameraInitY = sh * .5f;
			isCameraPositionInitialized = true;
		}


		game.batch.begin();

		// While paused, the camera is re-centred every frame so the pause menu draws in a fixed
		// place, whatever shake offset was in effect.
		if (Global_2.IsPaused) {
			ScreenUtils.clear(0, 0, 0, 1);
			camera.position.x = sw * .5f;
			camera.position.y = sh * .5f;
			camera.update();
			pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
			// end pause menu
		}
		// game running
		else {

			// but wait, init it all
			if (!isEverythingLoaded) {

				game.font.setColor(Color.GRAY);
				game.font.draw(game.batch, whatIsLoading, camera.position.x + 420 - sw * .5f,
						camera.position.y + sh * .5f - 210 - 37);
				game.font.setColor(Color.DARK_GRAY);
				game.font.draw(game.batch, whatIsLoading, camera.position.x + 418 - sw * .5f,
						camera.position.y + sh * .5f - 210 - 35);

				if (!isLevelAdded && delayTimer <= 0) {
					System.out.println("doing the level");
					whatIsLoading = "Loading: there is aboslutely  nughting here";
					System.out.println("there was a road");


					System.out.println("there was a light, mmmmph, seriously, go to the light");
					// Two fire particles come from the torch pool, both placed at 1025, 635.
					for (int x = 0; x < 2; x++) {
						FireParticle firep = torch.obtain();
						firep.rect.x = 1025;
						firep.rect.y = 635;
						fireParticles.add(firep);
					}
					System.out.println("some grass behind");
					isGrassLoop = true;
					// collection of blades of grass.
					if (isGrassLoop && delayTimer <= 0) {
						whatIsLoading = "Loading: grass";
						System.out.println("yeah, grass");
						grass = new Array<Grass>();
						// 5000 blades go at random positions from -100 to 1950 and -100 to 1014,
						// so the grass spills past the window edges.
						for (int x = 0; x < 5000; x++) {
							grass.add(new Grass(MathUtils.random(-100, 1950), MathUtils.random(-100, 1014)));
							if (x + 1 == 1) {
							delayTimer = DTSpd;
							}
						}
					}


					System.out.println("a bench. Yeah, a place to sit, but you wont sit on this one. You are going to die instead.");
					bench = new Bench(920, 510);
					giantFoot = new GiantFoot(920, 510);
					System.out.println("no, actually draw the street lamp. haha");
					streetLamp = new StreetLamp(960, 505);
					isLevelAdded = true;
					delayTimer = DTSpd;
				} else if (!isPlayerAdded && delayTimer <= 0) {
					System.out.println("doing the Players");
					whatIsLoading = "Loading: Constructing player";
					player = new Player(480, 505);
					delayTimer = DTSpd;
					isPlayerAdded = true;
					// Lets the kitten stage run on a later frame.
					kittenLoop = true;
				} else if (!isKittensAdded && delayTimer <= 0) {
					System.out.println("doing the Kittens");
					// Make a group of random cats
					if (kittenLoop && delayTimer <= 0) {
						whatIsLoading = "Loading: no. No cats. not this time.";
						System.out.println("Kittens added (no! i said no leave them be!)");
						kittens = new Array<Kitten>();

						for (int x = 0; x < 1; x++) {
							kittens.add(new Kitten(MathUtils.random(54, 1550), MathUtils.random(42, 814)));
							if (x + 1  == 1) {
							isKittensAdded = true;
							evilDogLoop = true;
							delayTimer = DTSpd;
							}
						}
						isKittensAdded = true;
					}
 				} else if (!isEvilDogsAdded && delayTimer <= 0) {
					System.out.println("doing the evilDogs");
					// Make a group of evil dogs.
					if (evilDogLoop && delayTimer <= 0) {
						whatIsLoading = "Loading: no. no dogs. not this time";
						System.out.println("evilDogs added (no! please, don't do this to me :( )");
						evilDogs = new Array<EvilDog>();
						for (int x = 0; x < 1; x++) {
							evilDogs.add(new EvilDog(
								MathUtils.random(1650, 1750), MathUtils.random(42, 814)));
							if (x + 1 == 1) {
								isEvilDogsAdded = true;
								delayTimer = DTSpd;
							}
						}
						isEvilDogsAdded = true;
					}
				}

				// Loading ends only after the dog stage has run and its delay has counted down to
				// 0.
				if (isEvilDogsAdded && delayTimer <= 0) {
					System.out.println("now everything is done");
					isEverythingLoaded = true;
				}

				// The decrement happens after the stage checks, so a stage that sets 2 waits one
				// whole frame before the next stage can run.
				if (delayTimer > 0) { delayTimer--; }
				game.batch.end();
			} else {
				// Everything IS LOADED < Begin rendering everything.
				road.render(game, camera, delta);
				// Batch colour is set for each blade before drawing, so each blade can carry its
				// own tint.
				for (int d = 0; d < grass.size; d++) {
					game.batch.setColor(grass.get(d).color);
					grass.get(d).render(game, camera, delta);
				}
				bench.render(game, camera, delta);

				streetLamp.render(game, camera, delta);
				for (int fp = 0; fp < fireParticles.size; fp++) {
					if (!fireParticles.get(fp).isDead) {
					game.font.draw(game.batch, "" + fireParticles.size, player.rect.x, player.rect.y);
					fireParticles.get(fp).render(game, camera, delta);
					}
				}

				// Draw the player.
				game.batch.setColor(player.color);
				game.batch.draw(player.getFrame(delta, camera),
				player.rect.x - 15, player.rect.y - 4);
				game.font.getData().setScale(1f);
				game.batch.setColor(player.healthBar.color);
				// A dead ball still draws its explosion until the explosion itself is dead.
				for (int d = 0; d < player.balls.size; d++) {
					if (!player.balls.get(d).isDead) {
						game.batch.setColor(player.balls.get(d).color);
	  					game.batch.draw(player.balls.get(d).getFrame(camera, delta),
							player.balls.get(d).rect.x,
							player.balls.get(d).rect.y);
					} else {
						// render the seeker explosion functions
						// if the explosion is not dead, but the initial unit is.
						if (!player.balls.get(d).explosion.isDead) {
							game.batch.setColor(player.balls.get(d).explosion.getColor());
							game.batch.draw(player.balls.get(d).explosion.getFrame(camera, delta),
							player.balls.get(d).explosion.rect.x,
							player.balls.get(d).explosion.rect.y);
						}
					}
				}

				for (int d = 0; d < kittens.size; d++) {
					// Draw the kittens.
					game.batch.setColor(kittens.get(d).color);
					kittens.get(d).render(game, player, delta);

				}
				// Draw the evil dogs.
				for (int d= 0; d < evilDogs.size; d++) {
					game.batch.setColor(evilDogs.get(d).color);
					evilDogs.get(d).render(game, camera, delta, player, kittens);
				}
				giantFoot.render(game, camera, delta);
				// Start drawing the text on the top of the screen.
				game.font.setColor(Color.WHITE);
				game.batch.setColor(Color.WHITE);
				game.font.getData().setScale(1f);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, player.p1displayScore, 12, 998);
				game.font.setColor(Color.ORANGE);
				game.font.draw(game.batch, player.p1displayScore, 12 + 1, 998 + 1);
				game.font.setColor(Color.BLUE);
				game.font.draw(game.batch, "Investigate!", 1680, 996 - 2);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "Investigate!", 1680 + 1, 996 - 2 + 1);
				game.font.setColor(Color.BLACK);

				game.font.getData().setScale(1f);

				game.batch.end();
				// If music is on..
				if (!Global_2.IsMusicPaused) {
					levelMusic.play();
				}

				// Check for kitten and bench collisions.
				checkKittyCollisions(kittens);
				checkBenchCollisions(bench);

				// The old screen is disposed and the static stats reset before the new screen is
				// built, so the new one starts from 2000 health and score 0.
				if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
					System.out.println("\r\r\r\r\r\r\r");
					dispose();
					Global_2.resetPlayersStats();
					game.setScreen(new GameScreen(game));
					return;
				}

				// Falling far below the level ends the truck countdown at once.
				if (player.rect.y < -2000f) {
					QZ.TruckArriveTimer = 0;
				}

				// All three conditions must hold: bench broken, player dead and foot retracted.
				// The lose screen only appears once the crush animation is over.
				if (bench.isBroken && player.dead
					&& giantFoot.isFootRetracted) {
					System.out.println("player is actually dead now and foot is gone.");
					camera.position.y = 0;
					camera.position.x = 0;
					camera.update();
					dispose();
					game.setScreen(new LoseScreen(game, "You were crushed!"));
					return;
				}

				if (Player.health <= 0 && isDeadTimer <= 0) {


				}
				if (QZ.TruckArriveTimer <= 0 && kittens.size <= 0) {

				}
				// Player dies, model draws.
				if (Player.health <= 0 && isDeadTimer > 0) {
					// The death sound starts once, on the first of the 40 frames.
					if (isDeadTimer == 40 && Global_2.SetVolumeToZero == false) {
						death.play();
					}
					isDeadTimer--;
					player.isDying = true;
				}
				// When the truck timer runs out with kittens left and the player alive,
				// multiply the score by the kittens left and unlock the next level, once.
				if (QZ.TruckArriveTimer <= 0 && kittens.size > 0 && !player.isDying && !isTruckArrived) {
					isTruckArrived = true;
					Player.score = Player.score * kittens.size;
					player.updatep1ScoreDisplay();
					Global_2.WhatLevel = 1;
					// The unlocked level is saved to preferences so it survives a restart.
					QZ.GameSettings.putInteger("whatLevel", 1);
					QZ.GameSettings.flush();
					if (Global_2.SetVolumeToZero == false) {
						reverseSlide.play();
					}
				}

				// Count down the truck timer.
				if (QZ.TruckArriveTimer > 0) {
					QZ.TruckArriveTimer--;
				}

				// Shake is applied after drawing, so its offset takes effect on the next frame's
				// projection.
				update(delta);
			}
		}
	} // end of the render process

	/**
	 * canHit limits damage to one hit per contact. It is set true again on any frame where the hit
	 * conditions fail. A kick scores 505 and a block 4. Being eaten costs 1 plus 100.
	 */
	public void checkEvilDogCollisions(Array<EvilDog> evilDogs) {
		Iterator<EvilDog> iter = evilDogs.iterator();
		while(iter.hasNext()) {
			EvilDog d = iter.next();

			if (Player.health > 0 && d.rect.overlaps(player.rect) && !player.isJumping
					&& !player.isKicking && !player.isBlocked && d.canHit && !d.isDying) {
				d.canHit = false;
				Player.health--;
				if (Global_2.SetVolumeToZero == false)
					player.playRandomHurtSound(6);
				Player.score--;
				if (!player.isDying && !d.isEating && !d.isFat) {
					// Evil doggy eats you.
					Player.score -= 100;
					if (Global_2.SetVolumeToZero == false)
					click.play();
					player.isDying = true;
					d.isEating = true;
					d.isJumping = false;
				}

			} else {
				d.canHit = true;
			}

			// If the player blocks the dog.
			if (Player.health > 0 && d.rect.overlaps(player.rect) && player.isBlocked && !d.isDying) {
				if (Global_2.SetVolumeToZero == false)
				player.playRandomHurtSound(6);
				Player.score += 4;
				d.isDying = true;
			}

			// If you kick the dog.
			if (Player.health > 0 && d.rect.overlaps(player.rect) && player.isKicking && !d.isDying) {
				if (Global_2.SetVolumeToZero == false)
				player.playRandomHurtSound(6);
				Player.score += 505;
				d.isDying = true;
			}

		}
	}

	/**
	 * A kitten overlapping a dog that is neither eating nor dead is eaten. The dog is marked as
	 * eating, and the kitten is removed from the array while the array is being iterated.
	 */
	public void checkKittyCollisions(Array<Kitten> kittens) {
		Iterator<Kitten> iter = kittens.iterator();
		while(iter.hasNext()) {
			Kitten k = iter.next();

			// Check if any of the evildogs are eating kittens
			Iterator<EvilDog> iter2 = evilDogs.iterator();
			while(iter2.hasNext()) {
				EvilDog e = iter2.next();
				if (k.rect.overlaps(e.rect) && !k.isDead && !e.isEating && !e.isDead) {
					Player.score -= 1;
					player.updatep1ScoreDisplay();
					Player2.score -= 1;
					Player3.score -= 1;
					if (Global_2.SetVolumeToZero == false)
					click.play();
					k.isDead = true;
					e.isEating = true;
					e.isJumping = false;
					kittens.removeValue(k, true);
					kittenDisplay = updateKittenDisplay();
				}

		}
		}
	}
	
	/**
	 * Fires only once, because isBroken is set at the end. It starts a 25-frame camera shake,
	 * releases the foot and adds 100 to the score.
	 */
	public void checkBenchCollisions(Bench b) {
		if (b.rect.overlaps(player.rect) && !b.isBroken) {
			if (Global_2.SetVolumeToZero == false)
			player.playRandomHurtSound(6);
			if (Global_2.SetVolumeToZero == false)
			boom.play();
			giantFoot.isHover = false;
			streetLamp.isBroken = true;
			cameraShakeTimer = 25;
			player.isDying = true;
			Player.score += 100; 
			b.isBroken = true;
		}
	}

	
	/**
	 * Values 1 to 6 map to the click sounds, with click3 not used. A value above 6 plays nothing.
	 */
	public void playRandomClickSound(int numberOfSounds) {
		int randomSound = MathUtils.random(1, numberOfSounds);
		if (Global_2.SetVolumeToZero == false) {
			if (randomSound == 1) {
				click.play();
			}
			else if (randomSound == 2) {
				click2.play();
			}
			else if (randomSound == 3) {
				click4.play();
			}
			else if (randomSound == 4) {
				click5.play();
			}
			else if (randomSound == 5) {
				click6.play();
			}
			else if (randomSound == 6) {
				click7.play();
			}
		}
	}

	public void setUpAllRenderedStrings() {
		kittenDisplay = "# of LARGE... uh, Things: ";
	}

	private String updateKittenDisplay() {
		return "# of LARGE... uh, Things: " + kittens.size;
	}

	/**
	 * Releases this screen's sounds, music and player. Callers must not use the screen afterwards.
	 */
	@Override
	public void dispose() {
		enter.dispose();
		enter2.dispose();
		levelMusic.dispose();
		player.dispose();
		click.dispose();
		click2.dispose();
		click3.dispose();
		click4.dispose();
		click5.dispose();
		click6.dispose();
		click7.dispose();
		boom.dispose();
		death.dispose();
		reverseSlide.dispose();
		}

	@Override
	public void resize(int width, int height) {
		// Passing true re-centres the camera on the new viewport.
		vport.update(width, height, true);
		if (!levelMusic.isPlaying()) {
			levelMusic.play();
		}
	}

	@Override
	public void hide() {
		if (levelMusic.isPlaying()) {
			levelMusic.pause();
		}
	}

	@Override
	public void pause() {
		if (levelMusic.isPlaying()) {
			levelMusic.pause();
		}
	}

	@Override
	public void resume() {
		if (!levelMusic.isPlaying()) {
			levelMusic.play();
		}
	}
}
