/*
 * Fixed values shared across the game: the ResourcesManager singleton, physics unit ratios, font
 * colours, draw depths, player skin indices and shop prices.
 */
package com.lorrolix.avoidtherocks;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

public class GameConstants {
    /**************************************************************************************************************
     * Engine Constants
     **************************************************************************************************************/
    final public static ResourcesManager resourcesManager = ResourcesManager.getInstance();
    /**
     * 32 scene pixels per physics unit; the second value is its inverse.
     */
    public static final float sceneToModelRatio = 32f;
    public static final float modelToSceneRatio = 1/32f;

    /**************************************************************************************************************
     * Debug Constants
     **************************************************************************************************************/
    final public static Boolean debugMode = false;

    /**************************************************************************************************************
     * Graphic Constants
     **************************************************************************************************************/
    final public static Color mainFontColor = new Color(0.69411767f , 0.49803922f, 0.06666667f, 1f);
    final public static Color buttonsFontColor = new Color(0.7372549f, 0.6156863f, 0.42352942f, 1);
    final public static Color brownFontColor = new Color(0.3529412f, 0.23529412f, 0.011764706f, 1f);
    final public static Color yellowColor = new Color(0.9019608f, 0.9019608f, 0.09019608f, 1f);

    public static final float playerScale=1;

    /**
     * Draw depths take effect after a scene's sortChildren: higher values draw later, on top.
     * Rocks and buttons therefore cover the player and the fruit.
     */
    public static final int backgroundZ=1;
    public static final int panelZ=2;
    public static final int labelZ=3;
    public static final int playerZ=4;
    public static final int fruitZ=5;
    public static final int rockZ=6;
    public static final int buttonZ=7;

    //Player skins variables
    public static final int firstSkinProductIndex=4;            //the product index of the first skin
    public static final int defaultSkinProductIndex=4;
    /**
     * Marks that there is no next product.
     */
    public static final int NEXT_PRODUCT_NULL=-1;
    public static final int numberOfPlayerSkins=3;
    public static final int numberOfPlayerFrames=3;

    //Home variables
    public static final ArrayList<Integer> shopPrices = new ArrayList<Integer>(Arrays.asList(0,0,0,0,100,800));
    public static final int shopDeliveredLivesProductIndex =5;
}
