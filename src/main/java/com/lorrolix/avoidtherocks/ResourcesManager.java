/*
 * Loads, holds and releases the textures, fonts and sounds of each game screen through one shared
 * instance. prepareManager must run first, because every loader reads the stored activity or
 * engine and would throw a NullPointerException on null. Each screen has a pair of methods. The
 * load method creates 2048 by 2048 atlases, registers image assets from gfx/ into them, packs them
 * and loads them. The unload method releases those atlases and nulls the matching region fields.
 * Several region fields, such as buttonType1Region and textureTitleRegion, are reassigned by the
 * menu, shop, game and game-over loaders, so each points into whichever atlas was loaded last.
 * Sounds are stored in static fields of Constants.
 */
package com.lorrolix.avoidtherocks;

import android.util.Log;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {
	/**
	 * Created eagerly when the class initialises, so getInstance never returns null. Its context
	 * fields stay null until prepareManager fills them.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Shared context set by prepareManager. The loaders use activity for its texture, font and
	 * asset managers, and engine for its music manager. camera and vbom are only stored here for
	 * other code to read.
	 */
	public Engine engine; 
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	/**
	 * The six fonts come from three font files, each at two sizes. They are created once by
	 * loadMenuResources, and no method here unloads them.
	 */
	public Font mainFont;
	public Font buttonsFont;
	public Font numericFont;
	public Font mainFontSmaller;
	public Font buttonsFontSmaller;
	public Font numericFontSmaller;


	/**
	 * A plain atlas that is placed by hand rather than packed, so loadSplashScreen gives the
	 * region an explicit position and skips the build step.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	public ITextureRegion splashRegion;	
	public ITextureRegion textureSplashRegion;

	/**
	 * Built by loadMenuGraphics, and no unload method here releases it, so textureBackgroundRegion
	 * stays usable after the menu is unloaded.
	 */
	private BuildableBitmapTextureAtlas backgroundTextureAtlas;	
	public ITextureRegion textureBackgroundRegion;

	/**
	 * The menu images are split over two atlases, and each is packed and loaded separately.
	 */
	private BuildableBitmapTextureAtlas menuTexturesAtlas;
	private BuildableBitmapTextureAtlas menuTexturesAtlas2;
	public ITextureRegion buttonType1Region;
	public ITextureRegion buttonType2Region;
	public ITextureRegion buttonPlayRegion;
	public ITextureRegion buttonShopItensRegion;
	public ITextureRegion buttonSoundOffRegion;
	public ITextureRegion buttonSoundOnRegion;
	public ITextureRegion textureGameItensRegion;
	public ITextureRegion textureGameNameRegion;
	public ITextureRegion textureLifeIconRegion;
	public ITextureRegion textureMoneyIconRegion;
	public ITextureRegion textureShopBgRegion;
	public ITextureRegion textureTitleRegion;


	private BuildableBitmapTextureAtlas gameTexturesAtlas;	
	public ITextureRegion buttonPauseRegion;
	public ITextureRegion texturePauseBgRegion;
	public ITextureRegion textureTimeRegion;
	public ITextureRegion textureScoreRegion;


	private BuildableBitmapTextureAtlas shopTexturesAtlas;


	private BuildableBitmapTextureAtlas playerTextureAtlas;

	/**
	 * A tiled region cut into 5 columns by 2 rows, which gives 10 frames, indexed 0 to 9.
	 */
	public ITiledTextureRegion playerRegion;


	private BuildableBitmapTextureAtlas gameOverTexturesAtlas;	

	public ITextureRegion buttonFacebookRegion;


	public Music music;


	public ITextureRegion caveRoofRegion;
	public ITextureRegion caveFloorRegion;
	public ITextureRegion fruitRegion;
	public ITextureRegion caveRockKindOneRegion;
	public ITextureRegion caveRockKindTwoRegion;
	private BuildableBitmapTextureAtlas avoidTheRocksTexturesAtlas;
	public ITextureRegion caveLeftWallRegion;

	public ITextureRegion shopProductSkin1Region;
	public ITextureRegion shopProductSkin0Region;
	public ITextureRegion shopProductMoneyRegion;
	public ITextureRegion shopProductNoAdsRegion;
	public ITextureRegion shopProductLivesRegion;
	public ITextureRegion shopProductSkin2Region;
	public ITextureRegion shopIconCharacterSelectedRegion;


	public ITextureRegion scoreCircleRegion;

	private BuildableBitmapTextureAtlas gameOverTexturesAtlas2;


	/**
	 * Graphics, fonts and audio load independently of each other.
	 */
	public void loadMenuResources() {
		Log.e("ResourcesManager","loadMenuResources");
		loadMenuGraphics();
		loadFonts();
		loadMenuAudio();
	}

	/**
	 * Registers every menu image before any build call, because a buildable atlas only assigns
	 * positions to the sources already added when build runs.
	 */
	private void loadMenuGraphics(){
		// The base path is a static setting shared by all callers, so each loader sets it again
		// rather than relying on an earlier call.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Texture Atlas Background
		backgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
		textureBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTextureAtlas, activity, "texture_bg.png"); 

		// Texture Atlas Menu
		menuTexturesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
		// Allocated here but filled by the createFromAsset calls that follow, all before the try
		// block builds it.
		menuTexturesAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);

		buttonType1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas, activity, "button_001.png");
		buttonType2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas, activity, "button_002.png");
		buttonPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas, activity, "button_play.png");		
		buttonSoundOffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas, activity, "button_soundoff_icon.png");
		buttonSoundOnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas, activity, "button_soundon_icon.png");
		textureGameItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas, activity, "texture_gameitens.png");
		textureGameNameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas2, activity, "texture_gamename.png");
		textureLifeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas2, activity, "texture_lifeicon.png");
		textureMoneyIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas2, activity, "texture_money.png");
		textureTitleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas2, activity, "texture_title.png");				


		// Build must come before load on each atlas, since the regions have no valid coordinates
		// until packing has placed them. If one build throws, the rest of this block is skipped.
		// For example, a failure on menuTexturesAtlas leaves menuTexturesAtlas2 and the background
		// neither built nor loaded.
		try {
			// The builder arguments give zero border spacing, one pixel of spacing between sources
			// and no padding, which keeps neighbouring images from bleeding into each other under
			// bilinear filtering.
			this.menuTexturesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));			
			this.menuTexturesAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));			
			this.menuTexturesAtlas.load();
			this.menuTexturesAtlas2.load();

			this.backgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			this.backgroundTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}		
	}	

	/**
	 * Public and called on its own. It overwrites shared fields such as textureTitleRegion and
	 * buttonType1Region so that they point into shopTexturesAtlas. No method here unloads this
	 * atlas.
	 */
	public void loadShopGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		shopTexturesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
		textureTitleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_title.png");
		buttonShopItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "button_shopitens.png");
		textureShopBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_shop_bg.png");
		textureGameItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_gameitens.png");
		textureLifeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_lifeicon.png");
		textureMoneyIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_money.png");
		buttonType1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "button_001.png");
		shopProductLivesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_shop_lives.png");
		shopProductMoneyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_shop_money.png");
		shopProductNoAdsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_shop_noads.png");
		shopProductSkin0Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_shop_skin0.png");
		shopProductSkin1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_shop_skin1.png");
		shopProductSkin2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_shop_skin2.png");
		shopIconCharacterSelectedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shopTexturesAtlas, activity, "texture_shop_skin_selected.png");

		try {
			// If packing throws, only the stack trace is printed. The atlas is then never loaded,
			// and the regions assigned above remain unplaced.
			this.shopTexturesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));			
			this.shopTexturesAtlas.load();		
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Only the two menu atlases are released. The fields nulled below are shared with the shop,
	 * game and game-over loaders, so this must run before the next screen loads. Run after it,
	 * this would null the regions that screen just set.
	 */
	public void unloadMenuResources(){
		Log.e("ResourcesManager","unloadMenuResources");
		menuTexturesAtlas.unload();
		menuTexturesAtlas2.unload();
		buttonType1Region = null;
		buttonType2Region = null;
		buttonPlayRegion = null;
		buttonShopItensRegion = null;
		buttonSoundOffRegion = null;
		buttonSoundOnRegion = null;
		textureGameItensRegion = null;
		textureGameNameRegion = null;
		textureLifeIconRegion = null;
		textureMoneyIconRegion = null;
		textureShopBgRegion = null;
		textureTitleRegion = null;
	}

	/**
	 * Each font gets its own 512 by 512 texture, is antialiased and uses colour -1, which is
	 * opaque white as an ARGB int. Every font is loaded at once after it is created.
	 */
	private void loadFonts() {
		FontFactory.setAssetBasePath("font/");

		// The point size scales with Constants.scaleFactor. For example, a scaleFactor of 0.5
		// turns 124 into 62 for mainFont and 50 into 25 for mainFontSmaller.
		mainFont = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.mainFontName, 124 * Constants.scaleFactor, true, -1);
		mainFont.load();

		mainFontSmaller = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.mainFontName, 50 * Constants.scaleFactor, true, -1);
		mainFontSmaller.load();


		buttonsFont = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.buttonsFontName, 104 * Constants.scaleFactor, true, -1);
		buttonsFont.load();

		buttonsFontSmaller = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.buttonsFontName, 50 * Constants.scaleFactor, true, -1);
		buttonsFontSmaller.load();

		numericFont = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.numericFontName, 94 * Constants.scaleFactor, true, -1);
		numericFont.load();

		numericFontSmaller = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, activity.getAssets(), Constants.numericFontName, 80 * Constants.scaleFactor, true, -1);
		numericFontSmaller.load();

	}

	/**
	 * If the asset cannot be read, the IOException is only logged and Constants.buttonClick keeps
	 * whatever value it had before.
	 */
	private void loadMenuAudio(){
		try {
			Constants.buttonClick = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, Constants.buttonClickName);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Graphics load first, then audio, and neither depends on the other's result.
	 */
	public void loadGameResources(){

		loadGameGraphics();
		loadGameAudio();
	}

	/**
	 * Three atlases are filled: general game and pause images, cave scenery and obstacles, and the
	 * player animation sheet on an atlas of its own.
	 */
	private void loadGameGraphics(){
		Log.e("ResourcesManager","loadGameGraphics");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");


		// Texture Atlas generic to all game elements
		gameTexturesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
		// These shared fields now point into gameTexturesAtlas, replacing any values left by the
		// menu, shop or game-over loaders.
		buttonPauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTexturesAtlas, activity, "button_pause.png");
		buttonType1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTexturesAtlas, activity, "button_001.png");
		texturePauseBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTexturesAtlas, activity, "texture_pause_bg.png");				
		textureTitleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTexturesAtlas, activity, "texture_title.png");		
		textureLifeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTexturesAtlas, activity, "texture_lifeicon.png");
		textureGameItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTexturesAtlas, activity, "texture_gameitens.png");
		// The pause panel's title background, so it does not rest on the atlas of the screen before.
		textureGameNameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTexturesAtlas, activity, "texture_gamename.png");

		// Player
		playerTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);

		// fruitRegion reuses the money image on this atlas, so it does not depend on the menu or
		// shop atlases still being loaded.
		avoidTheRocksTexturesAtlas =  new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
		fruitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.avoidTheRocksTexturesAtlas, activity, "texture_money.png");
		caveRoofRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.avoidTheRocksTexturesAtlas, activity, "texture_bg_up.png");		
		caveFloorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.avoidTheRocksTexturesAtlas, activity, "texture_bg_down.png");		
		caveLeftWallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.avoidTheRocksTexturesAtlas, activity, "texture_bg_left.png");		
		caveRockKindOneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.avoidTheRocksTexturesAtlas, activity, "texture_game_obstacle.png");		
		caveRockKindTwoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.avoidTheRocksTexturesAtlas, activity, "texture_game_obstacle_2.png");		

		// The sheet is split evenly into 5 columns and 2 rows. An image 1000 pixels wide and 400
		// high, for example, gives tiles of 200 by 200.
		this.playerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.playerTextureAtlas, activity, "character_animation.png", 5, 2);

		// The order is gameTexturesAtlas, then the cave atlas, then the player atlas. A build
		// failure on an earlier atlas leaves the later ones unloaded.
		try {
			this.gameTexturesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));			
			this.gameTexturesAtlas.load();

			this.avoidTheRocksTexturesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));			
			this.avoidTheRocksTexturesAtlas.load();		

			this.playerTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));			
			this.playerTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadGameAudio(){
		try {
			Constants.soundHitImpact = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, Constants.soundHitImpactName);
			Constants.soundGameOver = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, Constants.soundGameOverName);
			// Two players of each file, so a sound can start again while the other still plays.
			Constants.soundScore = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, Constants.soundScoreName);
			Constants.soundScoreTwo = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, Constants.soundScoreName);
			Constants.soundFruit = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, Constants.soundFruitName);
			Constants.soundFruitTwo = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, Constants.soundFruitName);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Each call must follow a matching loadGameResources, because the atlas references are
	 * dereferenced here and two of them are nulled below. A second call without reloading throws a
	 * NullPointerException at avoidTheRocksTexturesAtlas.
	 */
	public void unloadGameResources() {	
		Log.e("ResourcesManager","unloadGameResources");

		gameTexturesAtlas.unload();
		avoidTheRocksTexturesAtlas.unload();
		playerTextureAtlas.unload();
		buttonPauseRegion = null;
		buttonType1Region = null;
		texturePauseBgRegion = null;
		textureTimeRegion = null;
		textureTitleRegion = null;
		textureLifeIconRegion = null;
		textureGameItensRegion = null;
		// The atlas references are dropped after unloading, so the next loadGameGraphics has to
		// create fresh atlases.
		playerTextureAtlas = null;
		avoidTheRocksTexturesAtlas = null;
		fruitRegion = null;
		caveRoofRegion = null;
		caveFloorRegion = null;
		caveLeftWallRegion = null;
		caveRockKindOneRegion = null;
		caveRockKindTwoRegion = null;
	}

	public void loadGameOverResources() {
		loadGameOverGraphics();
		loadGameOverAudio();
	}

	/**
	 * Fills two atlases with the end-of-game panel images and reassigns the shared title, icon and
	 * button fields to them.
	 */
	private void loadGameOverGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		gameOverTexturesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
		gameOverTexturesAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
		buttonFacebookRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas, activity, "button_facebook.png");
		buttonShopItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexturesAtlas, activity, "button_shopitens.png");
		buttonType1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas, activity, "button_001.png");
		buttonType2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas2, activity, "button_002.png");
		textureScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas2, activity, "texture_score.png");
		textureShopBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas, activity, "texture_shop_bg.png");			
		textureGameNameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas2, activity, "texture_gamename.png");

		// This group is loaded into gameOverTexturesAtlas, while the score and game-name images
		// above go into gameOverTexturesAtlas2.
		textureTitleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas, activity, "texture_title.png");		
		textureLifeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas, activity, "texture_lifeicon.png");		
		textureMoneyIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas, activity, "texture_money.png");		
		textureGameItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas, activity, "texture_gameitens.png");
		buttonShopItensRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameOverTexturesAtlas, activity, "button_shopitens.png");


		// Both atlases are built before either is loaded. A failure on the first therefore leaves
		// both unloaded.
		try {
			this.gameOverTexturesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			this.gameOverTexturesAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			this.gameOverTexturesAtlas.load();
			this.gameOverTexturesAtlas2.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadGameOverAudio(){}

	/**
	 * Like the other unload methods, this nulls fields shared with other screens, so it has to run
	 * before the next screen's loader.
	 */
	public void unloadGameOverResources() {
		gameOverTexturesAtlas.unload();
		gameOverTexturesAtlas2.unload();
		buttonFacebookRegion = null;
		buttonShopItensRegion = null;
		buttonType1Region = null;
		buttonType2Region = null;
		textureScoreRegion = null;
		textureShopBgRegion = null;
		textureGameNameRegion = null;		
		textureTitleRegion = null;
		textureLifeIconRegion = null;
		textureMoneyIconRegion = null;
		textureGameItensRegion = null;
		buttonShopItensRegion = null;
	}

	/**
	 * A one-image screen that needs no build step. The region is placed by hand at the top-left
	 * corner of a plain atlas, which is loaded straight away.
	 */
	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
		textureSplashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTextureAtlas, activity, "texture_splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * It must follow loadSplashScreen, since splashTextureAtlas is dereferenced without a check.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		textureSplashRegion = null;
	}	
	/**
	 * Writes the four context fields of the single instance. It must be called before any load
	 * method, and a later call replaces the stored values for every later load.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

}
