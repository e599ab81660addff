/*
 * Global static state and names shared by the game. It holds the running score, scale factor and
 * background colour, the sound handles, the SharedPreferences reader and editor, and fixed font,
 * sound, product and ad identifiers. The score, scale factor, sounds and preference handles start
 * as zero or null, and must be assigned elsewhere before GameScene, Fruit, HUDProperties or
 * GameLibrary read them.
 */
package com.lorrolix.avoidtherocks;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;

public class Constants {

    /**************************************************************************************************************
     * Game properties and variables
     **************************************************************************************************************/
    public static int currentScore;
    public static final IBackground mainBackground = new Background(0.7372549f,0.6156863f,0.42352942f,1);
    /**
     * Multiplier for on-screen sizes. The cave uses twice it, the score label three times it and
     * the fruit it alone.
     */
    public static float scaleFactor;

    /**************************************************************************************************************
     * Sound variables
     **************************************************************************************************************/
    public static Music buttonClick;
    /**
     * Short effects are held as Music objects and played through GameLibrary.playSound, which
     * stays silent while the SoundOff preference is true.
     */
    public static Music soundGameOver;
    public static Music soundHitImpact;
    public static Music soundScore;
    public static Music soundScoreTwo;
    public static Music soundFruit;
    public static Music soundFruitTwo;

    /**************************************************************************************************************
     * Preferences variables
     **************************************************************************************************************/
    public static SharedPreferences sharedPrefsGetter;
    /**
     * Shared editor for the preferences above. Callers chain a put with apply, which writes in the
     * background. Keys used include NewGameScore, BestScore, GameMoney and SoundOff.
     */
    public static SharedPreferences.Editor sharedPrefsEditor;

    public static int timesPlayed;

    public static ArrayList<Apps> apps;

    //Constants
    public static final String mainFontName = "buxtonsketch.ttf";
    /**
     * The buttons font and the numeric font share one file.
     */
    public static final String buttonsFontName = "moolbor.ttf";
    public static final String numericFontName = "moolbor.ttf";
    /**
     * Sound file paths, all under the mfx folder.
     */
    public static final String buttonClickName = "mfx/beep_buttons.ogg";
    public static final String soundHitImpactName = "mfx/hit_impact.ogg";
    public static final String soundScoreName = "mfx/score.ogg";
    public static final String soundFruitName = "mfx/fruit.ogg";
    public static final String soundGameOverName = "mfx/game_over.ogg";

    //Products
    public static final String googlePlayKey="YOUR_GOOGLE_PLAY_LICENSE_KEY";
    public static String product1 = "com.lorrolix.game.product1";
    public static String product2 = "com.lorrolix.game.product2";
    public static String product3 = "com.lorrolix.game.product3";
    public static String product4 = "com.lorrolix.game.product4";
    public static String product5 = "com.lorrolix.game.product5";
    public static String product6 = "com.lorrolix.game.product6";
    /**
     * Matches the six product strings above.
     */
    public static int productsQuantity = 6;

    //Revmob
    public static String revmobId = "YOUR_REVMOB_APP_ID";
    /**
     * The three ad placements carry the same value as the app id.
     */
    public static String revmobBannerPlacement = "YOUR_REVMOB_APP_ID";
    public static String revmobFullscreenPlacement = "YOUR_REVMOB_APP_ID";
    public static String revmobLinkPlacement = "YOUR_REVMOB_APP_ID";
}
