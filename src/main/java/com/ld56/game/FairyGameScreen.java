/*
 * Runs a level that is built over several frames and then played frame by frame: the constructor
 * loads sounds and music and creates empty collections, and render does the rest. Each frame,
 * render takes one of three paths: the pause menu while Global_2.IsPaused is set, a loading step
 * while isEverythingLoaded is false, or gameplay. Loading builds the world in order: level,
 * player, kittens, then dogs, with the shared delayTimer holding a gap between steps. Gameplay
 * draws everything, then runs the collision checks, then tests for restart, loss and win, and last
 * calls update to shake or restore the camera. Score, health and settings are shared through
 * static fields on Player, Player2, Player3 and Global_2, so changes here are seen outside this
 * screen.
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
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import effects.FireParticle;
import effects.Torch;

import entities.EvilDog;
import entities.Fairy;
import entities.GiantFairyFoot;
import entities.Kitten;
import entities.Mole;
import entities.PausePerson;
import entities.Player;
import entities.Player2;
import entities.Player3;
import entities.Spider;

import java.util.Iterator;

import levelElements.Bench;
import levelElements.Cannon;
import levelElements.Den;
import levelElements.Grass;
import levelElements.Molehill;
import levelElements.Moup;
import levelElements.Road;
import levelElements.StreetLamp;

import u.UsefulMethods;

/**
 * Screen whose level objects are all null or empty until the staged loading in render has
 * finished, so the gameplay branch must not run before isEverythingLoaded is true.
 */
public class FairyGameScreen implements Screen {
	final QZ game;
	private Music levelMusic;
	private OrthographicCamera camera;
	private Viewport vport;
	private Player player;
	int currentFrame = 1;
	int MAX_FRAMES = 5;
	/**
	 * sw and sh are the world size given to the FitViewport, and render uses half of each as the
	 * camera centre.
	 */
	public int sw = QZ.VW;
	public int sh = QZ.VH;
	private int cameraMoveTimer = 25;

	private Array<EvilDog> evilDogs;
	private Array<Kitten> kittens;
	private Array<Fairy> fairies;
	private PausePerson pp;

	private Sound enter, enter2;
	private Sound death;

	/**
	 * Counts down one per frame once Player.health drops to zero, for 40 frames; the death sound
	 * plays only while the value is still 40.
	 */
	private int isDeadTimer = 40;
	// Set once the truck has arrived and the score has been multiplied.
	private boolean isTruckArrived;
	private boolean isEverythingLoaded;
	private String whatIsLoading = "";
	/**
	 * Loading steps run only when this is at or below zero, and it drops by one per loading frame.
	 * After a step sets it to DTSpd (2), it falls to 1 at the end of that frame and to 0 on the
	 * next, so the following step runs one idle frame later.
	 */
	private int delayTimer;
	private int DTSpd = 2;
	/**
	 * These flags record which loading steps are finished; kittenLoop and evilDogLoop are set by
	 * the step before theirs and let the kitten and dog steps run.
	 */
	private boolean isLevelAdded;
	private boolean isPlayerAdded;
	private Sound reverseSlide;
	private Sound click, click2, click3, click4, click5, click6, click7;
	private Sound boom;

	private boolean evilDogLoop;
	private boolean isEvilDogsAdded;
	private boolean kittenLoop;
	private boolean isKittensAdded;

	/**
	 * Set to the bare label by setUpAllRenderedStrings and to the label plus the kitten count
	 * whenever checkKittyCollisions removes a kitten.
	 */
	private String kittenDisplay = "";

	private Road road;

	/**
	 * Filled with two particles from the torch during loading; render draws only the ones that are
	 * not isDead.
	 */
	public Array<FireParticle> fireParticles;
	private Torch torch;

	private StreetLamp streetLamp;
	private Bench bench;

	private GiantFairyFoot giantFairyFoot;

	private Cannon cannon;

	private Array<Grass> grass;
	private Array<Molehill> moleHills;

	private Array<Mole> moles;
	private Moup moup;
	/**
	 * Upper limit on the moles list; addMole takes nothing new from moup once the list holds this
	 * many.
	 */
	private int MOUPSIZE = 10;

	private Array<Spider> spiders;
	private Den den;
	/**
	 * Upper limit on the spiders list for addSpider only; checkBenchCollisions adds spiders
	 * directly and does not check it.
	 */
	private int DENSIZE = 10;

	private boolean isGrassLoop;

	private boolean isGrassAdded;

	/**
	 * Number of frames the camera keeps shaking; a foot landing sets it to 25 and update lowers it
	 * by one each gameplay frame.
	 */
	private int cameraShakeTimer;

	/**
	 * The point update returns the camera to when no shake is running; render sets it again on its
	 * first frame.
	 */
	private float cameraInitX;

	private float cameraInitY;

	private boolean isCameraPositionInitialized;

	/**
	 * Only loads audio, sets up the camera and creates empty collections; the bench, foot, lamp,
	 * cannon, player and creatures are built later by the loading branch of render.
	 */
	public FairyGameScreen(final QZ gam) {
		game = gam;
		camera = new OrthographicCamera();
		vport = new FitViewport(sw, sh, camera);
		System.out.println("trying to create all the things! yes! leave nothing out. NOTHING");
		levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/QZGameMusic.ogg"));
		levelMusic.setLooping(true);
		levelMusic.setVolume(1.0f);
		camera.position.set(vport.getWorldWidth() / 2.0f, vport.getWorldHeight() / 2.0f, 0.0f);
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
		// The pause figure is placed from the window size at construction time, not from the
		// viewport's world size.
		pp = new PausePerson((Gdx.graphics.getWidth() / 2) - 210, Gdx.graphics.getHeight() - 235.0f);
		enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
		enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
		System.out.println("you've made it to the fairy portion of the game. Good job!");
		kittens = new Array<Kitten>();
		evilDogs = new Array<EvilDog>();
		fairies = new Array<Fairy>();
		grass = new Array<Grass>();

		// Raises a low timer by 1000 so the truck does not arrive at once: 0 becomes 1000 and 999
		// becomes 1999, while 1000 or more is left as it is.
		if (QZ.TruckArriveTimer < 1000) {
			QZ.TruckArriveTimer += 1000;
		}

		road = new Road(-16, 315f);

		fireParticles = new Array<>();

		moleHills = new Array<>();

		moles = new Array<>();
		moup = new Moup();
		den = new Den();
		spiders = new Array<>();

		torch = new Torch();

		// Taken after the camera is centred on the world, so these start at half of sw and sh.
		cameraInitX = camera.position.x;
		cameraInitY = camera.position.y;

	}

	/**
	 * Called at the end of each gameplay frame only, so the shake stops during pause and loading.
	 * Each call shakes once and uses up one frame of cameraShakeTimer; when the timer is zero it
	 * snaps the camera back to cameraInitX and cameraInitY.
	 */
	public void update(float dt) {
		if (cameraShakeTimer > 0) {
			UsefulMethods.MoveCameraAroundRandomly(camera, 1, 4);
			camera.update();
			cameraShakeTimer--;
		} else {
			camera.position.x = cameraInitX; // Reset to initial position
			camera.position.y = cameraInitY;
			camera.update();
		}
	}

	@Override
	public void show() {
		// ESC moves back one level at a time, because the branches are an else-if chain and the
		// first match wins: unpaused goes to paused; while a key is being set, ESC cancels only
		// that; in the key-binding menu, ESC leaves it and flags pp to switch; otherwise it
		// unpauses.
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keyCode) {
				if (keyCode == Keys.ESCAPE && !Global_2.IsPaused) {
					if (!Global_2.SetVolumeToZero) {
						enter.play(2);
					}
					Global_2.IsPaused = true;
				} else if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
					if (!Global_2.SetVolumeToZero) {
						enter2.play(2);
					}
					Global_2.IsSetKey = false;
				} else if (keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
					if (!Global_2.SetVolumeToZero) {
						enter2.play(2);
					}
					Global_2.IsKeyBindings = false;
					pp.IsSwitchingToKeyBindings = true;
				} else if (keyCode == Keys.ESCAPE && Global_2.IsPaused) {
					if (!Global_2.SetVolumeToZero) {
						enter2.play(2);
					}
					Global_2.IsPaused = false;
				}
				// Runs after the ESC handling, so an ESC that cancels key setting has already
				// cleared IsSetKey and is not stored; any other key pressed while IsSetKey is on
				// becomes the new binding.
				if (Global_2.IsSetKey) {
					Global_2.KeycodeSet = keyCode;
				}
				return true;
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// Mouse buttons are written to the same KeycodeSet, so a button can be bound in
				// place of a key while paused.
				if (Global_2.IsSetKey && Global_2.IsPaused) {
					Global_2.KeycodeSet = button;
				}
				return true;
			}
		});
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// This clear runs after the glClear above, so its dark grey is what each frame starts
		// from.
		ScreenUtils.clear(0.1f, 0.1f, 0.1f, 1);

		game.batch.setProjectionMatrix(camera.combined);

		// Store the initial camera position only if it hasn't been initialized yet
		if (!isCameraPositionInitialized) {
			// These are the same values the constructor took from the viewport, because the
			// FitViewport's world is sw by sh.
			cameraInitX = sw * 0.5f;
			cameraInitY = sh * 0.5f;
			isCameraPositionInitialized = true; // Mark as initialized
		}

		// The loading and gameplay branches each end the batch themselves; the pause branch hands
		// game and camera to pp.RenderEntirePauseMenu.
		game.batch.begin();

		// draw your game elements
		if (Global_2.IsPaused) {
			// Recentres the camera on every paused frame, which cancels any shake offset while the
			// menu is drawn.
			ScreenUtils.clear(0, 0, 0, 1);
			camera.position.x = sw * 0.5f;
			camera.position.y = sh * 0.5f;
			camera.update();
			pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
		} else if (!isEverythingLoaded) {
			// The loading text is drawn twice, two pixels apart, with grey under dark grey to give
			// a shadow.
			game.font.setColor(Color.GRAY);
			game.font.draw(game.batch, whatIsLoading, (camera.position.x - vport.getWorldWidth() / 2) + 420,
					camera.position.y + vport.getWorldHeight() / 2 - 247);
			game.font.setColor(Color.DARK_GRAY);
			game.font.draw(game.batch, whatIsLoading, (camera.position.x - vport.getWorldWidth() / 2) + 418,
					camera.position.y + vport.getWorldHeight() / 2 - 245);

			// Runs on the first frame, since delayTimer starts at zero.
			if (!isLevelAdded && delayTimer <= 0) {
				System.out.println("doing the fairy level");
				whatIsLoading = "Loading: there is aboslutely no fairy here";

				System.out.println("there was a fairy  road");

				System.out.println(
						"there was a fairy  light, mmmmph, seriously, don't go to the light, but even if you go it wont kill you");
				// Two fire particles from the torch, both starting at (1025, 635).
				for (int x = 0; x < 2; x++) {
					FireParticle firep = torch.obtain();
					firep.rect.x = 1025;
					firep.rect.y = 635;
					fireParticles.add(firep);
				}

				System.out.println("some grass behind");
				isGrassLoop = true;
				if (isGrassLoop && delayTimer <= 0) {
					whatIsLoading = "Loading: grass";
					System.out.println("yeah, grass");
					grass = new Array<>();
					// 5000 grass blades at random points between -100 and 1950 across and -100 and
					// 1014 up. The (x + 1) == 1 test is true only when x is 0, so delayTimer is
					// set once, but the whole loop still finishes within this frame.
					for (int x = 0; x < 5000; x++) {
						grass.add(new Grass(MathUtils.random(-100, 1950), MathUtils.random(-100, 1014)));
						if ((x + 1) == 1) {
							delayTimer = DTSpd * 2;
						}

					}
				}

				System.out.println(
						"a bench. Yeah, a place to sit, but you wont sit on this one. You are going to die instead. or you would have. that was before the event trigger");
				bench = new Bench(920, 510);

				// Giant Fairy Foot. yeah, it's going to step on yous.
				giantFairyFoot = new GiantFairyFoot(1300, 1005);

				// Street Lamp
				System.out.println("no, actually draw the street lamp. haha");
				streetLamp = new StreetLamp(960, 505);

				System.out.println(
						"Roll in the cannon. Seriously, we don't know where it came from, who can afford it; but spend everything we have on it! BRING IT HERE BOYS");
				cannon = new Cannon(1260, 100);

				whatIsLoading = "Loading: moups";

				System.out.println("preload moles, rolls eyes");
				for (int x = 0; x < 1; x++) {
					Mole mole = moup.obtain();
					moles.add(mole);
					if ((x + 1) == 1) {
						delayTimer = DTSpd * 2;
					}
				}

				System.out.println("preload spiders, creepy");
				for (int x = 0; x < 1; x++) {
					Spider spider = den.obtain();
					spiders.add(spider);
					if ((x + 1) == 1) {
						delayTimer = DTSpd * 2;
					}
				}

				System.out.println(
						"after failing with spiders and moles for 6 hours, just adding default fairies to pickup and feed to the machine");
				// 100 fairies, which is exactly the cannon power checkCannonCollisions needs; each
				// broken molehill adds 10 more.
				for (int x = 0; x < 100; x++) {
					fairies.add(new Fairy(MathUtils.random(54, 1550), MathUtils.random(42, 814)));
					if ((x + 1) == 1) {
						delayTimer = DTSpd * 2;
					}

				}
				isLevelAdded = true;
				// Replaces the DTSpd * 2 values set by the loops above, so the gap after this step
				// is the usual DTSpd.
				delayTimer = DTSpd;

			} else if (!isPlayerAdded && delayTimer <= 0) {
				System.out.println("doing the Players");
				whatIsLoading = "Loading: Constructing player";
				player = new Player(480, 505);
				delayTimer = DTSpd;
				isPlayerAdded = true;
				// Enables the kitten step, which checks kittenLoop as well as delayTimer.
				kittenLoop = true;
			} else if (!isKittensAdded && delayTimer <= 0) {
				System.out.println("doing the fairy Kittens");
				if (kittenLoop && delayTimer <= 0) {
					whatIsLoading = "Loading: no. No fairy cats. not this time.";
					System.out.println(" fairy Kittens added (no0000! i said no leave them be!)");
					kittens = new Array<>();
					for (int x = 0; x < 1; x++) {
						kittens.add(new Kitten(MathUtils.random(54, 1550), MathUtils.random(42, 814)));
						if ((x + 1) == 1) {
							isKittensAdded = true;
							// Enables the dog step in the same way.
							evilDogLoop = true;
							delayTimer = DTSpd;
						}
					}
					isKittensAdded = true;
				}
			} else if (!isEvilDogsAdded && delayTimer <= 0) {
				System.out.println("doing the fairy evilDogs");
				if (evilDogLoop && delayTimer <= 0) {
					whatIsLoading = "Loading: no. no fairy  dogs. not this time";
					System.out.println("fairy evilDogs added (no! please, i should have learned the first time");
					evilDogs = new Array<EvilDog>();
					for (int x = 0; x < 1; x++) {
						evilDogs.add(new EvilDog(MathUtils.random(1650, 1750), MathUtils.random(42, 814)));
						if ((x + 1) == 1) {

							isEvilDogsAdded = true;
							delayTimer = DTSpd;
						}
					}
					isEvilDogsAdded = true;
				}
			}

			// Checked on every loading frame. With the dogs added and delayTimer set to 2, it
			// takes two more frames to reach zero; then this marks loading done, and gameplay
			// starts on the following frame.
			if (isEvilDogsAdded && delayTimer <= 0) {
				System.out.println(
						"now everything is done. ok break out the cake. If I had any. Fairies will have to do. Lets scoop some up and make an ice cream sandwhich.");
				isEverythingLoaded = true;
			}

			if (delayTimer > 0) {
				delayTimer--;
			}
			game.batch.end();
		} else {

			// Draw order sets layering: road, moles, spiders, grass, molehills, bench, cannon,
			// lamp, fire, player, balls, kittens, dogs, fairies, foot, then the text. Later draws
			// cover earlier ones, so grass is drawn over moles and spiders.
			road.render(game, camera, delta);

			for (int d = 0; d < moles.size; d++) {
				// The batch colour is set before each entity so that its tint applies to that draw
				// only.
				game.batch.setColor(moles.get(d).color);
				game.batch.draw(moles.get(d).getFrame(camera, delta), moles.get(d).rect.x, moles.get(d).rect.y);
			}

			for (int d = 0; d < spiders.size; d++) {
				game.batch.setColor(spiders.get(d).color);
				spiders.get(d).render(game, camera, delta);
			}

			for (int d = 0; d < grass.size; d++) {

				game.batch.setColor(grass.get(d).color);
				grass.get(d).render(game, camera, delta);
			}

			for (int d = 0; d < moleHills.size; d++) {

				game.batch.setColor(moleHills.get(d).color);
				moleHills.get(d).render(game, camera, delta);
			}

			bench.render(game, camera, delta);

			// render cannon
			cannon.render(game, camera, delta);

			streetLamp.render(game, camera, delta);

			for (int fp = 0; fp < fireParticles.size; fp++) {
				if (!fireParticles.get(fp).isDead) {

					// For each live particle, the size of the particle list is drawn at the
					// player's position.
					game.font.draw(game.batch, "" + fireParticles.size, player.rect.x, player.rect.y);

					fireParticles.get(fp).render(game, camera, delta);

				}
			}

			// render player
			game.batch.setColor(player.color);
			// The player's frame is drawn 15 left of and 4 below its rect.
			game.batch.draw(player.getFrame(delta, camera), player.rect.x - 15,
					player.rect.y - 4);

			game.font.getData().setScale(1.0f);
			// A live ball draws its own frame; once the ball is dead, its explosion is drawn until
			// the explosion is dead too.
			for (int d = 0; d < player.balls.size; d++) {
				if (!player.balls.get(d).isDead) {

					game.batch.setColor(player.balls.get(d).color);
					game.batch.draw(player.balls.get(d).getFrame(camera, delta), player.balls.get(d).rect.x,
							player.balls.get(d).rect.y);
				} else {
					if (!player.balls.get(d).explosion.isDead) {
						game.batch.setColor(player.balls.get(d).explosion.getColor());
						game.batch.draw(player.balls.get(d).explosion.getFrame(camera, delta),
								player.balls.get(d).explosion.rect.x, player.balls.get(d).explosion.rect.y);
					}
				}
			}

			for (int d = 0; d < kittens.size; d++) {
				game.batch.setColor(kittens.get(d).color);
				kittens.get(d).render(game, player, delta);
			}
			for (int d = 0; d < evilDogs.size; d++) {
				game.batch.setColor(evilDogs.get(d).color);
				// Dogs are given the kittens list, and the foot is given both kittens and fairies,
				// so those renders can act on the shared lists.
				evilDogs.get(d).render(game, camera, delta, player, kittens);
			}
			for (int d = 0; d < fairies.size; d++) {
				game.batch.setColor(fairies.get(d).color);
				fairies.get(d).render(game, camera, delta, player);
			}

			giantFairyFoot.render(game, camera, delta, player, kittens, fairies);

			// Resets font and batch colours so that later draws are not tinted by the last entity.
			game.font.setColor(Color.WHITE);
			game.batch.setColor(Color.WHITE);
			game.font.getData().setScale(1.0f);

			game.font.setColor(Color.WHITE);
			// Score shadow: white at (12, 998), then orange one pixel up and right on top of it.
			game.font.draw(game.batch, player.p1displayScore, 12, 998);
			game.font.setColor(Color.ORANGE);
			game.font.draw(game.batch, player.p1displayScore, 13, 999);

			game.font.setColor(Color.MAGENTA);
			// The second copy of the text turns red when three or fewer kittens remain.
			game.font.draw(game.batch, "# of LARGE... uh, Things: " + 1, 1380, 994);
			if (kittens.size <= 3) {
				game.font.setColor(Color.RED);
			} else {
				game.font.setColor(Color.WHITE);
			}
			game.font.draw(game.batch, "# of LARGE... uh, Things: " + 1, 1381, 995);
			game.font.setColor(Color.BLACK);

			game.font.getData().setScale(1f);

			// The batch is ended before the collision checks, which only change state and draw
			// nothing.
			game.batch.end();

			if (!Global_2.IsMusicPaused) {
				levelMusic.play();
			}
			// Order matters: the bench check runs first, so molehills, moles and spiders from a
			// foot landing are seen by the later checks in the same frame. Fairies added by
			// checkMolehillCollisions are not tested until the next frame, because
			// checkFairyCollisions has already run.
			checkBenchCollisions(bench);
			checkGiantFairyFootCollisions(giantFairyFoot, fairies);
			checkMoleCollisions(moles, giantFairyFoot);
			checkSpiderCollisions(spiders, giantFairyFoot);
			checkFairyCollisions(fairies);
			checkMolehillCollisions(moleHills);
			checkCannonCollisions();
			// Restart: frees this screen's audio, resets stats and swaps in a new instance, then
			// returns so the disposed sounds are not touched again.
			if (Gdx.input.isKeyJustPressed(Keys.Q)) {
				System.out.println("\r\r\r\r\r\r\r");
				dispose();
				Global_2.resetPlayersStats();
				game.setScreen(new FairyGameScreen(game));
				return;
			}

			// Falling below y -2000 sets the truck timer to zero, which starts the truck branch
			// below if kittens remain and the player is not dying.
			if (player.rect.y < -2000) {

				QZ.TruckArriveTimer = 0;
			}

			// Loss happens only when all three are true together, so a dead player still waits for
			// the foot to retract.
			if (bench.isBroken && player.dead && giantFairyFoot.isFootRetracted) {
				System.out.println("player is actually dead now and foot is gone.");
				camera.position.y = 0;
				camera.position.x = 0;
				camera.update();
				dispose();
				game.setScreen(new LoseFairyScreen(game, "You were crushed!"));
				return;
			}

			if (Player.health <= 0 && isDeadTimer <= 0) {
			}

			if (QZ.TruckArriveTimer <= 0 && kittens.size <= 0) {
			}

			if (Player.health <= 0 && isDeadTimer > 0) {
				// The death sound starts once, on the first of the 40 frames.
				if (isDeadTimer == 40 && !Global_2.SetVolumeToZero) {
					death.play();
				}
				isDeadTimer--;

				player.isDying = true;
			}
			// This runs once, on the first frame the condition holds. With 2 kittens, a score of
			// 10 becomes 20.
			if (QZ.TruckArriveTimer <= 0 && kittens.size > 0 && !player.isDying && !isTruckArrived) {
				isTruckArrived = true;
				// the kittens multiply the score
				Player.score *= kittens.size;
				player.updatep1ScoreDisplay();
				// The other players' scores get the same kitten multiplier.
				Player2.score *= kittens.size;
				Player3.score *= kittens.size;

				// Level 1 is stored both in the shared global and in GameSettings; flush writes
				// the saved value.
				Global_2.WhatLevel = 1;
				QZ.GameSettings.putInteger("whatLevel", 1);
				QZ.GameSettings.flush();
				if (!Global_2.SetVolumeToZero) {
					reverseSlide.play();
				}
			}

			// Win path. The score is multiplied by the number of carried fairies and cast to int:
			// a score of 50 with 3 carried becomes 150, and with none carried it becomes 0.
			if (giantFairyFoot.health <= 0) {
				camera.position.y = 0;
				camera.position.x = 0;
				camera.update();
				Player.score = (int) (Player.score * player.swirlingObjects);
				player.updatep1ScoreDisplay();

				Global_2.WhatLevel = 1;
				QZ.GameSettings.putInteger("whatLevel", 1);
				QZ.GameSettings.flush();
				if (!Global_2.SetVolumeToZero) {
					reverseSlide.play();
				}
				dispose();
				game.setScreen(new WinScreen(game));
			}

			// Setting health to zero here does not end the level this frame; the health check
			// above has already run, so the win happens on the next gameplay frame.
			if (cannon.deathSwitch) {
				System.out.println("this should trigger the end");
				giantFairyFoot.health = 0;

			}

			update(delta);

		}
	}

	/**
	 * Damage needs overlap with the player not jumping, kicking or blocking, and a dog that can
	 * hit and is not dying. Any other frame sets canHit back to true, so a dog kept touching the
	 * player hits on every second frame: frame 1 hits, frame 2 resets, frame 3 hits.
	 */
	public void checkEvilDogCollisions(Array<EvilDog> evilDogs) {
		// call once per frame

		for (Iterator<EvilDog> iter = evilDogs.iterator(); iter.hasNext();) {
			EvilDog d = iter.next();
			// dog eats player
			if (Player.health > 0 && d.rect.overlaps(player.rect) && !player.isJumping && !player.isKicking
					&& !player.isBlocked && d.canHit && !d.isDying) {
				d.canHit = false;
				Player.health--;
				if (!Global_2.SetVolumeToZero) {
					player.playRandomHurtSound(6);
				}
				Player.score--;
				// The first bite from a dog that is neither eating nor fat costs 100 more points
				// and starts the player's death.
				if (!player.isDying && !d.isEating && !d.isFat) {
					Player.score -= 100;
					if (!Global_2.SetVolumeToZero) {
						click.play();
					}
					player.isDying = true;
					d.isEating = true;
					d.isJumping = false;
				}

			} else {
				d.canHit = true;
			}

			// block dog
			if (Player.health > 0 && d.rect.overlaps(player.rect) && player.isBlocked && !d.isDying) {
				if (!Global_2.SetVolumeToZero) {
					player.playRandomHurtSound(6);
				}
				Player.score += 4;

				d.isDying = true;
			}

			// kick dog
			if (Player.health > 0 && d.rect.overlaps(player.rect) && player.isKicking && !d.isDying) {
				if (!Global_2.SetVolumeToZero) {
					player.playRandomHurtSound(6);
				}
				Player.score += 505;
				d.isDying = true;
			}

		}

	}

	public void checkKittyCollisions(Array<Kitten> kittens) {
		// call once per frame
		for (Iterator<Kitten> iter = kittens.iterator(); iter.hasNext();) {
			Kitten k = iter.next();
			for (Iterator<EvilDog> iter2 = evilDogs.iterator(); iter2.hasNext();) {
				EvilDog e = iter2.next();

				// A dog that eats a kitten is marked as eating, which stops it taking another
				// kitten.
				if (k.rect.overlaps(e.rect) && !k.isDead && !e.isEating && !e.isDead) {
					Player.score--;
					player.updatep1ScoreDisplay();
					if (!Global_2.SetVolumeToZero) {
						click.play();
					}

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
	 * Pickup happens on touch unless the player is jumping, kicking or blocking, and gives 1
	 * point. Delivering a carried fairy to the cannon gives 10 points, adds 1 cannon power and
	 * removes the fairy. A fairy touching both the player and the cannon is picked up and
	 * delivered in the same pass, for 11 points.
	 */
	public void checkFairyCollisions(Array<Fairy> fairies) {
		// call once per frame
		for (Iterator<Fairy> iter = fairies.iterator(); iter.hasNext();) {
			Fairy f = iter.next();

			if (f.rect.overlaps(player.rect) && !player.isJumping && !player.isKicking && !player.isBlocked
					&& !f.isCarriedByPlayer) {
				f.isCarriedByPlayer = true;

				if (!Global_2.SetVolumeToZero) {
					f.playRandomYes(7);
				}
				player.swirlingObjects += 1;
				Player.score += 1;
				player.updatep1ScoreDisplay();

			}

			// cannon eats fairy. At 100, the magic happens.
			if (f.rect.overlaps(cannon.rect) && f.isCarriedByPlayer) {
				f.isCarriedByPlayer = false;
				cannon.power++;
				player.swirlingObjects -= 1;
				Player.score += 10;
				player.updatep1ScoreDisplay();

				if (!Global_2.SetVolumeToZero) {
					f.playRandomVictory(3);
				}

				iter.remove();
			}
		}

	}

	public void checkCannonCollisions() {

		// the cannon fires once it has been fed 100 fairies
		if (cannon.rect.overlaps(player.rect) && !player.isJumping && !player.isKicking && !player.isBlocked
				&& cannon.power >= 100 && !cannon.isCannonFired) {
			// isCannonFired keeps this to a single firing, and the player has to touch the cannon
			// after it has reached 100 power.
			cannon.isCannonFired = true;
		}
	}

	public void checkMolehillCollisions(Array<Molehill> molehills) {
		// call once per frame
		for (Iterator<Molehill> iter = molehills.iterator(); iter.hasNext();) {
			Molehill mh = iter.next();

			// breaking a molehill frees ten fairies
			if (mh.rect.overlaps(player.rect) && !player.isJumping && !player.isKicking && !player.isBlocked
					&& !mh.isBroken) {
				mh.isBroken = true;
				// The freed sound is played through the first fairy in the list, so it is skipped
				// when no fairy is left.
				if (!Global_2.SetVolumeToZero && fairies.size >= 1) {
					fairies.get(0).playRandomFreed(7);
				}
				// add fairy
				for (int x = 0; x < 10; x++) {
					// New fairies use the same random area as the 100 made during loading.
					fairies.add(new Fairy(MathUtils.random(54, 1550), MathUtils.random(42, 814)));
				}
				Player.score += 1;
				player.updatep1ScoreDisplay();
			}
		}

	}

	public void checkBenchCollisions(Bench b) {
		// call once per frame
		if (b.rect.overlaps(giantFairyFoot.rect) && !b.isBroken) {
			if (!Global_2.SetVolumeToZero) {
				player.playRandomHurtSound(6);
			}
			if (!Global_2.SetVolumeToZero) {
				boom.play();
			}
			giantFairyFoot.isHover = false;

			for (int i = 0; i < 3; i++) {
				moleHills.add(new Molehill(giantFairyFoot.rect.x + MathUtils.random(-100f, 100f),
						giantFairyFoot.rect.y + MathUtils.random(-100f, 100f)));

				// isOneIn(n) is true with chance 1 in n. The negation here adds a mole 3
				// times out of 4 and a spider 2 times out of 3.
				if (!isOneIn(4)) {
					addMole(giantFairyFoot.rect.x, giantFairyFoot.rect.y);
				}

				if (!isOneIn(3)) {
					spiders.add(new Spider(giantFairyFoot.rect.x + MathUtils.random(-100f, 100f),
							giantFairyFoot.rect.y + MathUtils.random(-100f, 100f)));
				}
			}

			streetLamp.isBroken = true;

			cameraShakeTimer = 25;

			b.isBroken = true;
		}
	}

	/**
	 * Dead moles are removed from the list and returned to moup before any overlap test. A
	 * visible, unbroken mole touched by the player (not jumping, kicking or blocking) or by the
	 * foot is marked broken.
	 */
	public void checkMoleCollisions(Array<Mole> moles, GiantFairyFoot gff) {
		// call once per frame
		for (Iterator<Mole> iter = moles.iterator(); iter.hasNext();) {
			Mole m = iter.next();
			// dead moles go back to the pool
			if (m.isDead) {
				iter.remove();
				moup.free(m);
				System.out.println("removed mole");
				continue;
			}
			if (m.rect.overlaps(player.rect) && !player.isJumping && !player.isKicking && !player.isBlocked
					&& m.isVisible
					&& !m.isBroken) {
				m.isBroken = true;

			}
			
			if (m.rect.overlaps(gff.rect) && m.isVisible && !m.isBroken) {
				m.isBroken = true;

			}
		}

	}

	/**
	 * Follows the same pattern as checkMoleCollisions: dead spiders go back to den, and a visible,
	 * unbroken spider touched by the player or the foot is marked broken.
	 */
	public void checkSpiderCollisions(Array<Spider> spiders, GiantFairyFoot gff) {
		// call once per frame
		for (Iterator<Spider> iter = spiders.iterator(); iter.hasNext();) {
			Spider s = iter.next();
			// dead spiders go back to the pool
			if (s.isDead) {
				iter.remove();
				den.free(s);
				System.out.println("removed spider, like it died. You will never see it again. Maybe buy it from somewhere, a pet shop!");
				continue;
			}
			if (s.rect.overlaps(player.rect) && !player.isJumping && !player.isKicking && !player.isBlocked && s.isVisible
					&& !s.isBroken) {
				s.isBroken = true;
				System.out.println("spider hit player, but it did no damage so you do not get hurt.");

			}
			
			if (s.rect.overlaps(gff.rect) && s.isVisible && !s.isBroken) {
				s.isBroken = true;
				System.out.println("spider hit foot, as if it was going to punch you. squish, but we ran out of budget money. Squishing spiders is now a stretch goal.");
			}
		}
	}

	/**
	 * The first contact between the player and a hovering foot lands it, with the same boom, shake
	 * and three molehills as the bench. Spiders on this path go through addSpider and its DENSIZE
	 * cap.
	 */
	public void checkGiantFairyFootCollisions(GiantFairyFoot gff, Array<Fairy> fairies) {
		// call once per frame
		if (gff.rect.overlaps(player.rect)) {
			// hover
			if (gff.isHover) {
				gff.isHover = false;
				if (!Global_2.SetVolumeToZero) {
					boom.play();
				}
				cameraShakeTimer = 25;

				for (int i = 0; i < 3; i++) {
					moleHills.add(new Molehill(gff.rect.x + MathUtils.random(-100f, 100f),
							gff.rect.y + MathUtils.random(-100f, 100f)));

					// isOneIn(1) is always true, so no mole is ever added on this path.
					if (!isOneIn(1)) {
						addMole(gff.rect.x, gff.rect.y);
					}

					if (!isOneIn(3)) {

						addSpider(gff.rect.x, gff.rect.y);

					}
				}
			}

			// Needs footHits and canHit as well as overlap, and canHit resets only while the foot
			// still overlaps the player, so damage comes every second frame as with the dogs. The
			// extra 100-point loss and death start only when health reaches zero.
			if (Player.health > 0 && gff.footHits && !player.isJumping && !player.isKicking && !player.isBlocked
					&& gff.canHit && !gff.isDying) {
				gff.canHit = false;
				Player.health--;
				if (!Global_2.SetVolumeToZero) {
					player.playRandomHurtSound(6);
				}
				Player.score--;
				if (!player.isDying && Player.health <= 0) {
					Player.score -= 100;
					if (!Global_2.SetVolumeToZero) {
						click.play();
					}
					player.isDying = true;
				}

			} else {
				gff.canHit = true;
			}
		}

		// While hovering, the foot removes each uncarried fairy it touches, at a cost of one point
		// each, and each fairy removed has a 1 in 13 chance to end the hover.
		for (Iterator<Fairy> iter = fairies.iterator(); iter.hasNext();) {
			Fairy f = iter.next();
			if (gff.rect.overlaps(f.rect) && gff.isHover && !f.isCarriedByPlayer) {
				if (isOneIn(13)) {
					gff.isHover = false;
				}
				if (!Global_2.SetVolumeToZero) {
					f.NaviHurt.play();
				}
				Player.score--;
				player.updatep1ScoreDisplay();
				iter.remove();
			}
		}

	}

	/**
	 * When under MOUPSIZE, takes a mole from moup and adds it as invisible. The loop then reveals
	 * the first invisible mole in the list at a random offset of -20 to 50 from (_x, _y). At the
	 * cap of 10, nothing new is added, but an invisible mole already in the list can still be
	 * revealed.
	 */
	public void addMole(float _x, float _y) {
		if (moles.size < MOUPSIZE) {
			Mole mole = moup.obtain();
			mole.setX(_x + MathUtils.random(-20, 50));
			mole.setY(_y + MathUtils.random(-20, 50));
			mole.isVisible = false;
			mole.isDead = false;
			moles.add(mole);
			System.out.println("moup mole.isVisible: " + mole.isVisible);
		}
		System.out.println("molesadded: " + moles.size);
		System.out.println("_x: " + _x);
		System.out.println("_y: " + _y);
		for (int w = 0; w < moles.size; w++) {
			if (!moles.get(w).isVisible) {
				moles.get(w).isVisible = true;
				moles.get(w).rect.x = _x + MathUtils.random(-20, 50);
				moles.get(w).rect.y = _y + MathUtils.random(-20, 50);
				break;
			}
		}

	}

	/**
	 * Works like addMole, but also clears isDead, isBroken and playOne both on the new spider and
	 * on the spider it reveals.
	 */
	public void addSpider(float _x, float _y) {
		if (spiders.size < DENSIZE) {
			Spider spider = den.obtain();
			spider.setX(_x + MathUtils.random(-20, 50));
			spider.setY(_y + MathUtils.random(-20, 50));
			spider.isDead = false;
			spider.isVisible = false;
			spider.isBroken = false;
			spider.playOne = false;

			spiders.add(spider);
			System.out.println("spider added 1 plus 1 plus 1 is 2");
		}
		System.out.println("spidersize: " + spiders.size);
		System.out.println("spider is dead? not anymore RISE RIIIIIIIIISE: " + spiders.get(0).isDead);
		System.out.println("spider is broken? so we res'd a broken spider. Oh, sad day: " + spiders.get(0).isBroken);

		System.out.println("_x: " + _x);
		System.out.println("_y: " + _y);
		for (int w = 0; w < spiders.size; w++) {
			System.out.println("spider is visible: " + spiders.get(w).isVisible);
			if (!spiders.get(w).isVisible) {
				spiders.get(w).isVisible = true;

				spiders.get(w).isDead = false;
				spiders.get(w).isBroken = false;
				spiders.get(w).playOne = false;
				spiders.get(w).rect.x = _x + MathUtils.random(-20, 50);
				spiders.get(w).rect.y = _y + MathUtils.random(-20, 50);
				break;
			}
		}

	}

	/**
	 * MathUtils.random(1, i) picks an int from 1 to i inclusive, so the chance is 1 in i: for 4,
	 * one of the four values 1, 2, 3 and 4 returns true.
	 */
	public boolean isOneIn(int i) {
		int randNum = MathUtils.random(1, i);
		if (randNum == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each value from 1 to 6 plays one of six click sounds; a larger numberOfSounds adds values
	 * that play nothing, so with 7 one pick in seven is silent.
	 */
	public void playRandomClickSound(int numberOfSounds) {
		int randomSound = MathUtils.random(1, numberOfSounds);

		if (!Global_2.SetVolumeToZero) {
			if (randomSound == 1) {
				click.play();
			} else if (randomSound == 2) {
				click2.play();
			} else if (randomSound == 3) {
				click4.play();
			} else if (randomSound == 4) {
				click5.play();
			} else if (randomSound == 5) {
				click6.play();

			} else if (randomSound == 6) {
				click7.play();

			}
		}
	}

	public void setUpAllRenderedStrings() {

		kittenDisplay = "# of LARGE... uh, Things: ";

	}

	/**
	 * Builds the label with the current number of kittens, so it has to be called after the list
	 * has changed.
	 */
	private String updateKittenDisplay() {

		return "# of LARGE... uh, Things: " + kittens.size;
	}

	/**
	 * Releases the sounds, the music and the player; render calls it before every screen switch.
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
		// Resize your screen here. The parameters represent the new window size.
		vport.update(width, height, true);
		if (!levelMusic.isPlaying()) {
			levelMusic.play();
		}
	}

	@Override
	public void hide() {
		// This method is called when another screen replaces this one.
		if (levelMusic.isPlaying()) {
			levelMusic.pause();
		}
	}

	@Override
	public void pause() {
		// Invoked when your application is paused.
		if (levelMusic.isPlaying()) {
			levelMusic.pause();
		}
	}

	@Override
	public void resume() {
		// Invoked when your application is resumed after pause.
		if (!levelMusic.isPlaying()) {
			levelMusic.play();
		}
	}

}
