/*
 * Builds the main menu as an AndEngine MenuScene child: a stretched background, a title banner,
 * life and money counters read from shared preferences, and six buttons. Every position comes from
 * GameActivity's screen size and Constants.scaleFactor, and each text label is centred on the
 * sprite it sits over. One click handler routes taps by item ID. The activity's shopIsOnScreen
 * flag decides whether the main buttons (IDs 0–5) or the shop buttons (IDs 100–106) respond. The
 * life and money labels are static fields, replaced each time the menu is built, so they can be
 * reached without a reference to the scene.
 */
package com.lorrolix.avoidtherocks;

import android.util.Log;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener{
	public MenuScene menuChildScene;
	/**
	 * Each sprite button shares its ID with its text label, so a tap on either one reaches the
	 * same case. The shop IDs start at 100 to keep them apart from the main IDs, and they are only
	 * acted on while the shop flag is set.
	 */
	private static final int buttonPlayIndex = 0, buttonShopIndex = 1,
			buttonRateIndex = 2, buttonMoreGamesIndex = 3,
			buttonOurGamesIndex = 4, buttonSoundIndex = 5,
			buttonProduct1Index = 100, buttonProduct2Index = 101,
			buttonProduct3Index = 102, buttonProduct4Index = 103,
			buttonProduct5Index = 104, buttonProduct6Index = 105,
			buttonBackIndex = 106;

	private Sprite  textureBackground, textureGameItensBg;
	private Text menuTitleLabel;
	private Sprite menuTitleBg;
	private SpriteMenuItem buttonPlay, buttonShop, buttonRate,
	buttonMoreGames, buttonOurGames, buttonSound;
/**
 * These labels are TextMenuItems, not plain Text, so the words on a button are touchable too and
 * report the button's ID.
 */
private TextMenuItem buttonShopLabel, buttonRateLabel, buttonMoreGamesLabel,
	buttonOurGamesLabel;
	public static Text lifeLabel;
	private Sprite textureLifeIcon;
	public static Text moneyLabel;
	private Sprite textureMoneyIcon;
	
	
	
	
	@Override
	public void createScene() {
		createBackground();
		createMenuChildScene();
	}
	
	@Override
	public void onBackKeyPressed() {
		// This ends the whole process instead of moving to another scene.
		System.exit(0);
	}
	
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}
	
	@Override
	public void disposeScene() {
		// The scene is detached from its parent before its resources are released.
		detachSelf();
		dispose();
	}
	private void createBackground()
	{
	}
	private void createMenuChildScene()
	{
		// A downward nudge of 1% of screen height for labels; on an 800-pixel-tall screen it is 8
		// pixels.
		final float labelOffsetY = 0.01f*GameActivity.gameScreenHeight;
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0,0);
		
		textureBackground = new Sprite(0, 0, resourcesManager.textureBackgroundRegion, vbom);
		textureBackground.setScaleCenter(0, 0);
		// A scale centre of 0,0 keeps the sprite anchored at the top left. The vertical scale maps
		// a 960-pixel design height to the screen, so on a 1920-pixel-tall screen the Y scale is
		// 2.
		textureBackground.setScale(Constants.scaleFactor*2, GameActivity.gameScreenHeight/960f);
		menuChildScene.attachChild(textureBackground);
		
		menuTitleBg  = new Sprite(0, 0, resourcesManager.textureGameNameRegion, vbom);
		menuTitleBg.setScaleCenter(0, 0);
		menuTitleBg.setScale(Constants.scaleFactor);
		// Centred horizontally by its scaled width, with its top at about 7.3% of screen height.
		menuTitleBg.setPosition((GameActivity.gameScreenWidth - menuTitleBg.getWidthScaled())/2,0.0729166666f*GameActivity.gameScreenHeight);
		menuChildScene.attachChild(menuTitleBg);

		menuTitleLabel = new Text(0, 0, resourcesManager.mainFont, "Avoid The Rocks", vbom);
		menuTitleLabel.setScale(1.5f);
		
		menuTitleLabel.setColor(GameConstants.mainFontColor);
		// The title is centred on the banner: the banner's centre point minus half the text's
		// width and height.
		menuTitleLabel.setPosition((menuTitleBg.getX()+menuTitleBg.getWidthScaled()/2) - menuTitleLabel.getWidth()/2, (menuTitleBg.getY()+menuTitleBg.getHeightScaled()/2) - menuTitleLabel.getHeight()/2);
		menuChildScene.attachChild(menuTitleLabel);
		
		
		textureGameItensBg = new Sprite(0, 0, ResourcesManager.getInstance().textureGameItensRegion, vbom);
		textureGameItensBg.setScaleCenter(0, 0);
		textureGameItensBg.setScaleX(1.5f*Constants.scaleFactor);
		textureGameItensBg.setScaleY(Constants.scaleFactor);
		// The panel is 1.5 times wider than its scale factor alone would give, and starts at about
		// 28.3% of screen height.
		textureGameItensBg.setPosition((GameActivity.gameScreenWidth - textureGameItensBg.getWidthScaled())/2,0.28333333333f*GameActivity.gameScreenHeight);
		menuChildScene.attachChild(textureGameItensBg);

		textureLifeIcon = new Sprite(0, 0, resourcesManager.textureLifeIconRegion, vbom);
		textureLifeIcon.setScaleCenter(0, 0);
		textureLifeIcon.setScale(Constants.scaleFactor);
		// The life icon's right edge sits at 0.8/3 (about 26.7%) of the panel width, and the icon
		// is centred vertically in the panel.
		textureLifeIcon.setPosition((textureGameItensBg.getX()+textureGameItensBg.getWidthScaled()*0.8f/3)-textureLifeIcon.getWidthScaled(), textureGameItensBg.getY()+(textureGameItensBg.getHeightScaled()-textureLifeIcon.getHeightScaled())/2);
		menuChildScene.attachChild(textureLifeIcon);
		
		// The stored life count, or 0 when no "Lives" value has been saved.
		int gameLifePoints= Constants.sharedPrefsGetter.getInt("Lives", 0);
		// The 20 blanks reserve room for the counter to grow; setText shows the count.
		lifeLabel = new Text(0, 0, resourcesManager.numericFont, GameLibrary.initiateText(20),vbom);
		lifeLabel.setText("x "+String.valueOf(gameLifePoints));
		lifeLabel.setColor(Color.RED);

		// The label starts 10% of an icon width past the icon. Its Y is the icon's top, raised by
		// half the icon height and then lowered by labelOffsetY.
		lifeLabel.setPosition(textureLifeIcon.getX()+textureLifeIcon.getWidthScaled()*1.1f, textureLifeIcon.getY()+labelOffsetY-textureLifeIcon.getHeightScaled()/2);
		menuChildScene.attachChild(lifeLabel);
		
		textureMoneyIcon = new Sprite(0, 0, resourcesManager.textureMoneyIconRegion, vbom);
		textureMoneyIcon.setScaleCenter(0, 0);
		textureMoneyIcon.setScale(Constants.scaleFactor);
		// The money icon's right edge sits at two-thirds of the panel width. Its top is a quarter
		// of its own height above the life icon's top.
		textureMoneyIcon.setPosition((textureGameItensBg.getX()+textureGameItensBg.getWidthScaled()*2/3)-textureMoneyIcon.getWidthScaled(), textureLifeIcon.getY()-textureMoneyIcon.getHeightScaled()/4);
		menuChildScene.attachChild(textureMoneyIcon);
		
		int gameMoney = Constants.sharedPrefsGetter.getInt("GameMoney", 0);
		moneyLabel = new Text(0,0,resourcesManager.numericFont,GameLibrary.initiateText(20),vbom);
		moneyLabel.setText("x "+String.valueOf(gameMoney));
		moneyLabel.setColor(GameConstants.yellowColor);
		// Reusing lifeLabel's Y keeps both counters on one line.
		moneyLabel.setPosition(textureMoneyIcon.getX()+textureMoneyIcon.getWidthScaled()*1.1f, lifeLabel.getY());
		menuChildScene.attachChild(moneyLabel);

		
		buttonPlay = new SpriteMenuItem(buttonPlayIndex, resourcesManager.buttonPlayRegion, vbom);
		buttonPlay.setScaleCenter(0, 0);
		buttonPlay.setScale(Constants.scaleFactor);
		// Play is centred horizontally at about 43.5% of screen height.
		buttonPlay.setPosition((GameActivity.gameScreenWidth - buttonPlay.getWidthScaled())/2,0.435416666666667f*GameActivity.gameScreenHeight);
		menuChildScene.addMenuItem(buttonPlay);
		buttonShop = new SpriteMenuItem(buttonShopIndex, resourcesManager.buttonType1Region, vbom);
		buttonShop.setScaleCenter(0, 0);
		buttonShop.setScale(Constants.scaleFactor);
		// Two columns with equal gaps: each gap is (W − 2w)/3, and the left column starts at one
		// gap. With W=720 and w=200, the gap is about 106.7.
		buttonShop.setPosition((GameActivity.gameScreenWidth - buttonShop.getWidthScaled()*2)/3,0.65260416666667f*GameActivity.gameScreenHeight);
		menuChildScene.addMenuItem(buttonShop);
		
		buttonShopLabel = new TextMenuItem(buttonShopIndex, resourcesManager.buttonsFont, "Shop", vbom);
		buttonShopLabel.setColor(GameConstants.buttonsFontColor);
		buttonShopLabel.setPosition(buttonShop.getX()+buttonShop.getWidthScaled()/2-buttonShopLabel.getWidth()/2,buttonShop.getY()+labelOffsetY+buttonShop.getHeightScaled()/2-buttonShopLabel.getHeight()/2);
		menuChildScene.addMenuItem(buttonShopLabel);

		

		buttonRate = new SpriteMenuItem(buttonRateIndex,
				resourcesManager.buttonType1Region, vbom);
		buttonRate.setScaleCenter(0, 0);
		buttonRate.setScale(Constants.scaleFactor);
		// The right column starts at two gaps plus one button width. With W=720 and w=200 that is
		// 413.3, which leaves the same 106.7 gap on the right.
		buttonRate.setPosition(
				(GameActivity.gameScreenWidth - buttonRate.getWidthScaled() * 2) / 3 * 2
						+ buttonRate.getWidthScaled(),
				0.65260416666667f * GameActivity.gameScreenHeight);
		menuChildScene.addMenuItem(buttonRate);
		
		
		buttonRateLabel = new TextMenuItem(buttonRateIndex, resourcesManager.buttonsFont, "Rate", vbom);
		buttonRateLabel.setColor(GameConstants.buttonsFontColor);
		buttonRateLabel.setPosition(buttonRate.getX()+buttonRate.getWidthScaled()/2-buttonRateLabel.getWidth()/2,buttonRate.getY()+labelOffsetY+buttonRate.getHeightScaled()/2-buttonRateLabel.getHeight()/2);
		menuChildScene.addMenuItem(buttonRateLabel);
		

		buttonMoreGames = new SpriteMenuItem(buttonMoreGamesIndex, resourcesManager.buttonType1Region, vbom);
		buttonMoreGames.setScaleCenter(0, 0);
		buttonMoreGames.setScale(Constants.scaleFactor);
		// Uses the same left-column formula as Shop, one row lower at about 76.8% of screen
		// height.
		buttonMoreGames.setPosition(
				(GameActivity.gameScreenWidth - buttonMoreGames.getWidthScaled() * 2) / 3,
				0.7682291666666666667f * GameActivity.gameScreenHeight);
		menuChildScene.addMenuItem(buttonMoreGames);
		
		buttonMoreGamesLabel = new TextMenuItem(buttonMoreGamesIndex, resourcesManager.buttonsFont, "More Games", vbom);
		buttonMoreGamesLabel.setColor(GameConstants.buttonsFontColor);
		buttonMoreGamesLabel.setPosition(buttonMoreGames.getX()+buttonMoreGames.getWidthScaled()/2-buttonMoreGamesLabel.getWidth()/2,buttonMoreGames.getY()+labelOffsetY+buttonMoreGames.getHeightScaled()/2-buttonMoreGamesLabel.getHeight()/2);
		// The longer caption is squeezed to 80% of its width so it fits the button.
		buttonMoreGamesLabel.setScaleX(buttonMoreGamesLabel.getScaleX()*0.8f);
		menuChildScene.addMenuItem(buttonMoreGamesLabel);

		

		buttonOurGames = new SpriteMenuItem(buttonOurGamesIndex,
				resourcesManager.buttonType1Region, vbom);
		buttonOurGames.setScaleCenter(0, 0);
		buttonOurGames.setScale(Constants.scaleFactor);
		// Uses the same right-column formula as Rate, on the lower row.
		buttonOurGames.setPosition((GameActivity.gameScreenWidth - buttonOurGames.getWidthScaled() * 2) / 3 * 2
				+ buttonOurGames.getWidthScaled()
				, 0.7682291666666666667f * GameActivity.gameScreenHeight);
		menuChildScene.addMenuItem(buttonOurGames);
		
		buttonOurGamesLabel = new TextMenuItem(buttonOurGamesIndex, resourcesManager.buttonsFont, "Our Games", vbom);
		buttonOurGamesLabel.setColor(GameConstants.buttonsFontColor);
		buttonOurGamesLabel.setPosition(buttonOurGames.getX()+buttonOurGames.getWidthScaled()/2-buttonOurGamesLabel.getWidth()/2,buttonOurGames.getY()+labelOffsetY+buttonOurGames.getHeightScaled()/2-buttonOurGamesLabel.getHeight()/2);
		buttonOurGamesLabel.setScaleX(buttonOurGamesLabel.getScaleX()*0.8f);
		
		menuChildScene.addMenuItem(buttonOurGamesLabel);


		// The sound toggle is built by its own method because clicks rebuild it later.
		defineSoundButton();
		
		

		// Reorders the menu's children by Z index once every item is attached.
		menuChildScene.sortChildren();
		
		// Routes every tap on a menu item to onMenuItemClicked below.
		menuChildScene.setOnMenuItemClickListener(this);
		
		// Shows the menu as this scene's child scene, over the scene itself.
		setChildScene(menuChildScene);
		Log.e("MainMenuShopIsOnScreen", ""+GameActivity.gameActivity.shopIsOnScreen);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		Log.e("MainMenuScene","onMenuItemClicked");
		// The shop flag picks which ID set is live. A tap from the other set matches no case and
		// falls through to return false.
		if(!GameActivity.gameActivity.shopIsOnScreen)
		{
		switch (pMenuItem.getID()) {
		case buttonPlayIndex:
			Log.e("MainMenuScene","buttonPlayClicked");
			GameLibrary.playSound(Constants.buttonClick);
			SceneManager.getInstance().createGameScene();
			return true;

		case buttonShopIndex:
			Log.e("MainMenuScene","buttonShopClicked");
			GameLibrary.playSound(Constants.buttonClick);
			// The Shop button here and the shop's Back button both call moveShop with this menu
			// scene.
			GameActivity.gameActivity.shop.moveShop(menuChildScene);
			return true;

		case buttonRateIndex:
			Log.e("MainMenuScene","buttonRateClicked");
			GameLibrary.playSound(Constants.buttonClick);
			GameActivity.gameActivity.buttonRateClicked();
			return true;

		case buttonMoreGamesIndex:
			Log.e("MainMenuScene","buttonMoreGameslicked");
			GameLibrary.playSound(Constants.buttonClick);
			GameActivity.gameActivity.buttonMoreGameClicked();
			return true;

		case buttonOurGamesIndex:
			Log.e("MainMenuScene","buttonOurGamesClicked");
			GameLibrary.playSound(Constants.buttonClick);
			GameActivity.gameActivity.buttonOurGamesClicked();
			return true;

		case buttonSoundIndex:
			Log.e("MainMenuScene","buttonSoundClicked");
			GameActivity.gameActivity.buttonSoundClicked();
			// The activity handles the sound setting first, and then the button is rebuilt from
			// the stored "SoundOff" value so its icon matches. The click sound is played after
			// both steps.
			defineSoundButton();
			GameLibrary.playSound(Constants.buttonClick);
			return true;
			
		}
		}
		else
		{
			switch (pMenuItem.getID())
			{
			case buttonProduct1Index:
				Log.e("MainMenuScene","buttonProduct1Clicked");
				GameLibrary.playSound(Constants.buttonClick);
				// Product IDs 100–105 map to product numbers 1–6. Every call passes "MainMenu" and
				// -1 as its other two arguments.
				GameActivity.gameActivity.shop.buyProduct(1, "MainMenu", -1);
				return true;
			case buttonProduct2Index:
				Log.e("MainMenuScene","buttonProduct2Clicked");
				GameLibrary.playSound(Constants.buttonClick);
				GameActivity.gameActivity.shop.buyProduct(2, "MainMenu", -1);
				return true;
			case buttonProduct3Index:
				Log.e("MainMenuScene","buttonProduct3Clicked");
				GameLibrary.playSound(Constants.buttonClick);
				GameActivity.gameActivity.shop.buyProduct(3, "MainMenu", -1);
				return true;
			case buttonProduct4Index:
				Log.e("MainMenuScene","buttonProduct4Clicked");
				GameLibrary.playSound(Constants.buttonClick);
				GameActivity.gameActivity.shop.buyProduct(4, "MainMenu", -1);
				return true;
			case buttonProduct5Index:
				Log.e("MainMenuScene","buttonProduct5Clicked");
				GameLibrary.playSound(Constants.buttonClick);
				GameActivity.gameActivity.shop.buyProduct(5, "MainMenu", -1);
				return true;
			case buttonProduct6Index:
				Log.e("MainMenuScene","buttonProduct6Clicked");
				GameLibrary.playSound(Constants.buttonClick);
				GameActivity.gameActivity.shop.buyProduct(6, "MainMenu", -1);
				return true;
			case buttonBackIndex:
				Log.e("MainMenuScene","buttonBackClicked");
				GameLibrary.playSound(Constants.buttonClick);
				GameActivity.gameActivity.shop.moveShop(menuChildScene);
				
				// Leaving the shop re-reads the stored "GameMoney" value into the money counter.
				moneyLabel.setText("x "+Constants.sharedPrefsGetter.getInt("GameMoney", 0));
				return true;
			}
		}
		// False tells the menu that the tap was not handled.
		return false;
	}

	// Recreates the sound toggle so its texture matches the stored sound setting
	private void defineSoundButton() {
		// The old button is removed first, with its touch area, so repeated toggles don't stack copies in the menu.
		menuChildScene.detachChild(buttonSound);
		menuChildScene.unregisterTouchArea(buttonSound);

		// The icon follows the stored "SoundOff" flag. When no value has been saved it defaults to
		// false, which shows the sound-on icon.
		buttonSound = new SpriteMenuItem(buttonSoundIndex,
				Constants.sharedPrefsGetter.getBoolean("SoundOff", false) ? resourcesManager.buttonSoundOffRegion
						: resourcesManager.buttonSoundOnRegion, vbom);
		buttonSound.setScaleCenter(0, 0);
		buttonSound.setScale(Constants.scaleFactor);
		// The toggle sits one and a half button widths in from the right edge and one button
		// height down from the top. A 64-pixel-wide button lands at W − 96.
		buttonSound.setPosition(GameActivity.gameScreenWidth-buttonSound.getWidthScaled()*1.5f
				, buttonSound.getHeightScaled());
		menuChildScene.addMenuItem(buttonSound);
	}


	
}
