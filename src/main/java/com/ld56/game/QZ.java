/*
 * Boots the game: on start it builds a camera with a fixed-aspect viewport, a sprite batch and
 * font, and copies saved sound, music and level settings from a preferences store into static
 * fields of Global_2. It then loads default bindings for seven input classes, creates a UIDe
 * instance and opens the title screen. Rendering and resizing pass through to whichever screen is
 * current.
 */
package com.ld56.game;

import Global.Global_2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;

import u.UIDe;
import u.Uinput;
import u.Uinput1;
import u.Uinput2;
import u.Uinput3;
import u.Uinput4;
import u.Uinput5;
import u.Uinput6;

public class QZ extends Game {
	
	public SpriteBatch batch;
	public BitmapFont font;
	public BitmapFont screenFont;

	public static final int MW = 1920 , MH = 1010 ,
	VW = 1920, VH = 1010, 
	LW = 720, LH = 480, TW = 15, TH = 15, TTW = 15, TTH = 15; 
	//world window, virtual window, local viewable area, tile size and total tiles

	public static float Speed = 200;

	/**
	 * Assigned only in create, so it is null until the game has started.
	 */
	public static Preferences GameSettings;
	public static int NumberOfKittens = 1, TruckArriveTimer = 1000;
	
	private OrthographicCamera camera;
	private FitViewport vport;
	private UIDe uIde;
	
	
	@Override
	public void create () {
		camera = new OrthographicCamera();
		// FitViewport keeps the 1920 by 1010 virtual size and its aspect ratio, adding bars when
		// the window shape differs.
		vport = new FitViewport(VW, VH, camera);
		
		batch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("QZ.fnt"));
		font.setColor(Color.WHITE);
		
		GameSettings = Gdx.app.getPreferences("HD Preferences");
		// The preferences getters return false or 0 for missing keys, so a first run starts
		// unmuted, with music playing and WhatLevel set to 0.
		Global_2.SetVolumeToZero =   GameSettings.getBoolean("isSoundMuted");
		Global_2.IsMusicPaused =  GameSettings.getBoolean("isMusicPaused");
		Global_2.WhatLevel = GameSettings.getInteger("whatLevel");
		
		// Runs before the title screen is built, so defaults are set by then.
		LoadAllTheDefaultInputs();
		
		setuIde(new UIDe());
		System.out.println("locked and loaded. Prepare to go in, unarmed and helpless. because you are going to a title screen. of course.");
		setScreen(new TitleScreen(this));
	}
	
	private void LoadAllTheDefaultInputs(){
		Uinput.LoadDefaultInputs();
		Uinput1.LoadDefaultInputs();
		Uinput2.LoadDefaultInputs();
		Uinput3.LoadDefaultInputs();
		Uinput4.LoadDefaultInputs();
		Uinput5.LoadDefaultInputs();
		Uinput6.LoadDefaultInputs();
	}
	
	@Override
	public void render () {
		super.render(); //Delegates to the current screen
	}
	
	@Override
	public void resize (int width, int height) {
		super.resize(width, height); // hands the new size on to the current screen
		// Passing true re-centres the camera on the virtual area, at 960 by 505.
		vport.update(width, height, true);//reset viewport based on new resizing
	}
	
	@Override
	public void dispose () {
		batch.dispose();
		font.dispose();
	}

	public UIDe getuIde() {
		return uIde;
	}

	public void setuIde(UIDe uIde) {
		this.uIde = uIde;
	}
}
