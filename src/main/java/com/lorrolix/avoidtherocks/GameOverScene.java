/*
 * Builds and runs the game-over screen: a menu child scene that shows lives, money, the current
 * and best score, and buttons to share, retry, continue, open the shop, rate and open other games.
 * createScene sets the background and builds the menu, and that build ends in
 * defineAlertViewOffer, which bumps the shared timesPlayed counter and then picks a rating prompt,
 * a random purchase offer or revMob.showFullscreen. Taps arrive in onMenuItemClicked, which reads
 * gameActivity.shopIsOnScreen to decide whether an ID belongs to a game-over button or to a shop
 * item. State shared with the rest of the game flows through SharedPreferences keys and static
 * fields of Constants and GameActivity.
 */
package com.lorrolix.avoidtherocks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

import java.util.Random;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

import static com.lorrolix.avoidtherocks.Constants.buttonClick;
import static com.lorrolix.avoidtherocks.Constants.currentScore;
import static com.lorrolix.avoidtherocks.Constants.mainBackground;
import static com.lorrolix.avoidtherocks.Constants.revmobFullscreenPlacement;
import static com.lorrolix.avoidtherocks.Constants.scaleFactor;
import static com.lorrolix.avoidtherocks.Constants.sharedPrefsEditor;
import static com.lorrolix.avoidtherocks.Constants.sharedPrefsGetter;
import static com.lorrolix.avoidtherocks.Constants.timesPlayed;
import static com.lorrolix.avoidtherocks.GameActivity.gameActivity;
import static com.lorrolix.avoidtherocks.GameActivity.gameScreenHeight;
import static com.lorrolix.avoidtherocks.GameActivity.gameScreenWidth;
import static com.lorrolix.avoidtherocks.GameConstants.brownFontColor;
import static com.lorrolix.avoidtherocks.GameConstants.buttonsFontColor;
import static com.lorrolix.avoidtherocks.GameConstants.mainFontColor;
import static com.lorrolix.avoidtherocks.GameConstants.yellowColor;
import static com.lorrolix.avoidtherocks.GameLibrary.playSound;

/**
 * The scene is its own click listener. Every sprite and label is attached to menuChildScene rather
 * than to this scene, so touches go through the MenuScene's item handling.
 */
public class GameOverScene extends BaseScene implements MenuScene.IOnMenuItemClickListener{
    /**
     * Created in createMenuChildScene and also handed to shop.moveShop, both when the shop is
     * opened and when its Back item is pressed.
     */
    private MenuScene menuChildScene;
    private Sprite gameOverTitleBg;
    private Sprite textureGameItensBg;
    public static Text livesLabel;
    public static Text moneyLabel;
    private Sprite textureScoreBg;
    private IMenuItem buttonFacebook;
    private Sprite textureLives;
    private Sprite textureMoney;
    private IMenuItem buttonRetry;
    private TextMenuItem buttonRetryLabel;
    private IMenuItem buttonContinue;
    private TextMenuItem buttonContinueLabel;
    private IMenuItem buttonShop;
    private TextMenuItem buttonShopLabel;
    private IMenuItem buttonRate;
    private TextMenuItem buttonRateLabel;
    private IMenuItem buttonMoreGames;
    private TextMenuItem buttonMoreGamesLabel;
    private IMenuItem buttonOurGames;
    private TextMenuItem buttonOurGamesLabel;
    private Text gameOverTitleLabel;
    private Sprite textureLifeIcon;
    private Text scoreLabel;
    private Text scoreTextLabel;
    private Text bestScoreLabel;
    private Text bestScoreTextLabel;
    private String bestScoreLabelString;
    /**
     * Replaced by a new builder each time a rating or offer dialog is shown, so it only holds the
     * latest one.
     */
    public AlertDialog.Builder alertDialog;

    //Menu IDs
    private static final int buttonFacebookIndex = 0;
    /**
     * Each button's sprite and its text label share one of these IDs, so a tap on either reaches
     * the same switch case. The values must differ from the shop IDs below.
     */
    private static final int buttonRetryIndex = 1;
    private static final int buttonContinueIndex = 2;
    private static final int buttonShopIndex = 3;
    private static final int buttonRateIndex = 4;
    private static final int buttonMoreGamesIndex = 5;
    private static final int buttonOurGamesIndex = 6;

    //Shop - Buy IDs
    private static final int buttonProduct1Index = 100;
    /**
     * Matched only in the branch taken while gameActivity.shopIsOnScreen is true. No item built in
     * this class is given any of these IDs. Product IDs 100 to 105 map to products 1 to 6.
     */
    private static final int buttonProduct2Index = 101;
    private static final int buttonProduct3Index = 102;
    private static final int buttonProduct4Index = 103;
    private static final int buttonProduct5Index = 104;
    private static final int buttonProduct6Index = 105;
    private static final int buttonBackIndex = 106;



    /**
     * Set by the first Retry tap and never cleared in this class, so later Retry taps on the same
     * instance fall through and return false. Each new GameOverScene starts with false.
     */
    private boolean buttonRetryPressed = false;

    public GameOverScene gameOverScene;

    /**
     * The background comes first, then the menu. Building the menu also runs defineAlertViewOffer,
     * so every call to createScene counts one more play.
     */
    @Override
    public void createScene() {

        createBackground();
        createMenuChildScene();
    }

    /**
     * Back ends the whole process through System.exit(0) instead of switching to another scene.
     */
    @Override
    public void onBackKeyPressed() {

        System.exit(0);

    }

    @Override
    public SceneManager.SceneType getSceneType() {

        return SceneManager.SceneType.SCENE_MENU;
    }

    /**
     * The scene is detached from its parent before dispose, so it leaves the scene graph before
     * its resources are released.
     */
    @Override
    public void disposeScene() {

        detachSelf();
        dispose();
    }

    private void createBackground() {

        setBackground(mainBackground);
    }

    private void createMenuChildScene() {

        // Small downward nudge used to centre labels on buttons and icons. For example, a 800 px
        // high screen gives 8 px.
        float labelOffsetY = 0.01f*gameScreenHeight;
        // The menu is built on the scene's camera and placed at the origin, so the positions below
        // are plain screen coordinates.
        menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0,0);
        gameOverScene = this;

        // Background drawing is switched off for the child menu, so what shows behind the items is
        // the parent scene's mainBackground.
        menuChildScene.setBackgroundEnabled(false);
        menuChildScene.setBackground(mainBackground);


        //Title
        gameOverTitleBg = new Sprite(0,0,resourcesManager.textureTitleRegion,vbom);
        // Scaling from the top-left corner makes getWidthScaled and getHeightScaled grow right and
        // down from the set position. The centring formulas below depend on that; with a centred
        // scale origin, the sprites would drift off their computed spots.
        gameOverTitleBg.setScaleCenter(0,0);
        gameOverTitleBg.setScale(scaleFactor);
        // Centres the panel horizontally. For example, a 480 px wide screen and a scaled width of
        // 300 give x = (480 - 300) / 2 = 90. Vertical positions here and below are fixed fractions
        // of gameScreenHeight.
        gameOverTitleBg.setPosition((gameScreenWidth-gameOverTitleBg.getWidthScaled()) / 2f,0.072916664f*gameScreenHeight);
        menuChildScene.attachChild(gameOverTitleBg);

        gameOverTitleLabel = new Text(0,0, resourcesManager.mainFont,"Game Over", vbom);
        // Centres the text on the title panel by taking the panel's centre and subtracting half
        // the label's unscaled size on each axis.
        gameOverTitleLabel.setPosition((gameOverTitleBg.getX()+gameOverTitleBg.getWidthScaled()/2f) - gameOverTitleLabel.getWidth()/2f,
                gameOverTitleBg.getY()+gameOverTitleBg.getHeightScaled()/2f-gameOverTitleLabel.getHeight()/2f);
        gameOverTitleLabel.setColor(mainFontColor);
        menuChildScene.attachChild(gameOverTitleLabel);


        //Background
        textureGameItensBg = new Sprite(0,0,ResourcesManager.getInstance().textureGameItensRegion,vbom);
        textureGameItensBg.setScaleCenter(0,0);
        // The panel is stretched horizontally by 1.5 times the uniform factor while keeping the
        // normal height scale.
        textureGameItensBg.setScaleX(1.5f*scaleFactor);
        textureGameItensBg.setScaleY(scaleFactor);
        textureGameItensBg.setPosition((gameScreenWidth-textureGameItensBg.getWidthScaled()) / 2f, 0.19010417f*gameScreenHeight);
        menuChildScene.attachChild(textureGameItensBg);

        //Life
        textureLives = new Sprite(0,0,ResourcesManager.getInstance().textureLifeIconRegion,vbom);
        textureLives.setScaleCenter(0,0);
        textureLives.setScale(scaleFactor);
        // The icon's right edge sits 0.8/3 of the way across the panel. For example, with x = 90
        // and width 300, the right edge is at 90 + 80 = 170. The icon is centred vertically in the
        // panel.
        textureLives.setPosition(textureGameItensBg.getX()+textureGameItensBg.getWidthScaled()*0.8f/3f-textureLives.getWidthScaled(),
                textureGameItensBg.getY()+(textureGameItensBg.getHeightScaled()-textureLives.getHeightScaled())/2f);
        textureLives.setZIndex(10);
        menuChildScene.attachChild(textureLives);

        // Defaults to 0 when the Lives key has never been written.
        int lives = sharedPrefsGetter.getInt("Lives",0);

        // Static, so these always point at the labels of the most recently built game-over scene.
        // The 20 blanks reserve room for the count to grow when lives are bought here.
        livesLabel = new Text(0,0, ResourcesManager.getInstance().numericFont,GameLibrary.initiateText(20), vbom);
        livesLabel.setText("x "+String.valueOf(lives));
        livesLabel.setColor(Color.RED);
        // Placed just right of the icon, then raised by half the icon's height and lowered by
        // labelOffsetY.
        livesLabel.setPosition(textureLives.getX()+textureLives.getWidthScaled()*1.1f,textureLives.getY()+labelOffsetY-textureLives.getHeightScaled()/2f);
        livesLabel.setZIndex(10);
        menuChildScene.attachChild(livesLabel);

        //Money
        textureMoney = new Sprite(0,0,ResourcesManager.getInstance().textureMoneyIconRegion,vbom);
        textureMoney.setScaleCenter(0,0);
        textureMoney.setScale(scaleFactor);
        // The money icon's right edge sits two thirds across the panel. It is lifted a quarter of
        // its own height relative to the lives icon.
        textureMoney.setPosition(textureGameItensBg.getX()+textureGameItensBg.getWidthScaled()*2f/3f-textureMoney.getWidthScaled(),
                textureLives.getY()-textureMoney.getHeightScaled()/4f);
        textureMoney.setZIndex(10);
        menuChildScene.attachChild(textureMoney);

        int money = sharedPrefsGetter.getInt("GameMoney",0);

        moneyLabel = new Text(0,0, ResourcesManager.getInstance().numericFont,"x "+String.valueOf(money), vbom);
        moneyLabel.setColor(yellowColor);
        // Reuses livesLabel's y so both counts sit on one line.
        moneyLabel.setPosition(textureMoney.getX()+textureMoney.getWidthScaled()*1.1f,livesLabel.getY());
        moneyLabel.setZIndex(10);
        menuChildScene.attachChild(moneyLabel);


        //Score
        textureScoreBg = new Sprite(0,0,ResourcesManager.getInstance().textureScoreRegion,vbom);
        textureScoreBg.setScaleCenter(0,0);
        textureScoreBg.setScale(scaleFactor);
        // The score panel is centred the same way as the title. The label offsets below are
        // fractions of the panel's width, even for the vertical positions.
        textureScoreBg.setPosition((gameScreenWidth-textureScoreBg.getWidthScaled()) / 2f, 0.30208334f*gameScreenHeight);
        menuChildScene.attachChild(textureScoreBg);

        scoreLabel = new Text(0,0, ResourcesManager.getInstance().numericFont,"Score", vbom);
        scoreLabel.setColor(mainFontColor);
        scoreLabel.setPosition(textureScoreBg.getX()+textureScoreBg.getWidthScaled()/2f-scoreLabel.getWidth()/2f,
                textureScoreBg.getY()+(float)(0.048*textureScoreBg.getWidthScaled()));
        menuChildScene.attachChild(scoreLabel);

        // Shows Constants.currentScore as it stands when the scene is built. This label is not
        // refreshed afterwards.
        scoreTextLabel = new Text(0,0, ResourcesManager.getInstance().numericFont, String.valueOf(currentScore), vbom);
        scoreTextLabel.setColor(mainFontColor);
        scoreTextLabel.setPosition(textureScoreBg.getX()+textureScoreBg.getWidthScaled()/2f-scoreTextLabel.getWidth()/2f,
                textureScoreBg.getY()+(float)(0.16*textureScoreBg.getWidthScaled()));
        menuChildScene.attachChild(scoreTextLabel);

        bestScoreLabel = new Text(0,0,ResourcesManager.getInstance().numericFontSmaller,"Best", vbom);
        bestScoreLabel.setColor(mainFontColor);
        bestScoreLabel.setPosition((float)(textureScoreBg.getX()+0.7163561076604554*textureScoreBg.getWidthScaled()),
                textureScoreBg.getY()+(float)(0.112*textureScoreBg.getWidthScaled()));
        menuChildScene.attachChild(bestScoreLabel);

        // Read from the BestScore key with default 0. This class only reads the best score and
        // never writes it.
        int bestScore = sharedPrefsGetter.getInt("BestScore", 0);

        Log.e("GameOverBestScore", bestScore+"");

        bestScoreTextLabel = new Text(0,0,ResourcesManager.getInstance().numericFontSmaller,String.valueOf(bestScore), vbom);
        bestScoreTextLabel.setColor(mainFontColor);
        // The number's left edge starts at the horizontal middle of the "Best" word, so it is
        // offset rather than centred under it.
        bestScoreTextLabel.setPosition(bestScoreLabel.getX()+bestScoreLabel.getWidth()/2f,
                textureScoreBg.getY()+(float)(0.192*textureScoreBg.getWidthScaled()));
        menuChildScene.attachChild(bestScoreTextLabel);


        //Facebook
        buttonFacebook = new SpriteMenuItem(buttonFacebookIndex, resourcesManager.buttonFacebookRegion, vbom);
        buttonFacebook.setScaleCenter(0,0);
        buttonFacebook.setScale(scaleFactor);
        buttonFacebook.setPosition((float)(textureScoreBg.getX()+0.07453416149068323*textureScoreBg.getWidthScaled()),
                textureScoreBg.getY()+0.136f*textureScoreBg.getHeightScaled());
        menuChildScene.addMenuItem(buttonFacebook);

        //Retry
        buttonRetry = new SpriteMenuItem(buttonRetryIndex, resourcesManager.buttonType2Region, vbom);
        buttonRetry.setScaleCenter(0,0);
        buttonRetry.setScale(scaleFactor);
        buttonRetry.setPosition(textureScoreBg.getX()+(textureScoreBg.getWidthScaled()-buttonRetry.getWidthScaled())/2f,
                textureScoreBg.getY()+0.4128f*textureScoreBg.getHeightScaled());
        menuChildScene.addMenuItem(buttonRetry);

        // The label is a menu item of its own with the same ID as the sprite, so taps on the text
        // also trigger Retry.
        buttonRetryLabel = new TextMenuItem(buttonRetryIndex, resourcesManager.buttonsFont, "Retry", vbom);
        buttonRetryLabel.setColor(brownFontColor);
        buttonRetryLabel.setPosition(buttonRetry.getX()+buttonRetry.getWidthScaled()/2f- buttonRetryLabel.getWidth()/2f,
                buttonRetry.getY()+labelOffsetY+buttonRetry.getHeightScaled()/2f- buttonRetryLabel.getHeight()/2f);
        menuChildScene.addMenuItem(buttonRetryLabel);

        //Continue
        buttonContinue = new SpriteMenuItem(buttonContinueIndex, resourcesManager.buttonType2Region, vbom);
        buttonContinue.setScaleCenter(0,0);
        buttonContinue.setScale(scaleFactor);
        buttonContinue.setPosition(textureScoreBg.getX()+(textureScoreBg.getWidthScaled()-buttonContinue.getWidthScaled())/2f,
                textureScoreBg.getY()+0.6848f*textureScoreBg.getHeightScaled());
        menuChildScene.addMenuItem(buttonContinue);

        buttonContinueLabel = new TextMenuItem(buttonContinueIndex, resourcesManager.buttonsFont, "Continue", vbom);
        buttonContinueLabel.setColor(brownFontColor);
        buttonContinueLabel.setPosition(buttonContinue.getX()+buttonContinue.getWidthScaled()/2f- buttonContinueLabel.getWidth()/2f,
                buttonContinue.getY()+labelOffsetY+buttonContinue.getHeightScaled()/2f- buttonContinueLabel.getHeight()/2f);
        menuChildScene.addMenuItem(buttonContinueLabel);

        //Shop
        buttonShop = new SpriteMenuItem(buttonShopIndex, resourcesManager.buttonType1Region, vbom);
        buttonShop.setScaleCenter(0,0);
        buttonShop.setScale(scaleFactor);
        // Two-column layout: the spare width left by two buttons is split into three equal gaps.
        // For example, a 480 px screen and 120 px buttons give a gap of (480 - 240) / 3 = 80, so
        // this left button sits at x = 80.
        buttonShop.setPosition((gameScreenWidth-buttonShop.getWidthScaled()*2f)/3f,(float)(0.653125*gameScreenHeight));
        menuChildScene.addMenuItem(buttonShop);

        buttonShopLabel = new TextMenuItem(buttonShopIndex, resourcesManager.buttonsFont, "Shop", vbom);
        buttonShopLabel.setColor(buttonsFontColor);
        buttonShopLabel.setPosition(buttonShop.getX()+buttonShop.getWidthScaled()/2f- buttonShopLabel.getWidth()/2f,
                buttonShop.getY()+labelOffsetY+buttonShop.getHeightScaled()/2f- buttonShopLabel.getHeight()/2f);
        menuChildScene.addMenuItem(buttonShopLabel);

        //Rate
        buttonRate = new SpriteMenuItem(buttonRateIndex, resourcesManager.buttonType1Region, vbom);
        buttonRate.setScaleCenter(0,0);
        buttonRate.setScale(scaleFactor);
        // Right column: two gaps plus one button width. With the numbers above, 80 * 2 + 120 =
        // 280, which leaves an 80 px gap at the right edge.
        buttonRate.setPosition(((gameScreenWidth-buttonRate.getWidthScaled()*2f)/3f)*2f+buttonRate.getWidthScaled(),(float)(0.653125*gameScreenHeight));
        menuChildScene.addMenuItem(buttonRate);

        buttonRateLabel = new TextMenuItem(buttonRateIndex, resourcesManager.buttonsFont, "Rate", vbom);
        buttonRateLabel.setColor(buttonsFontColor);
        buttonRateLabel.setPosition(buttonRate.getX()+buttonRate.getWidthScaled()/2f- buttonRateLabel.getWidth()/2f,
                buttonRate.getY()+labelOffsetY+buttonRate.getHeightScaled()/2f- buttonRateLabel.getHeight()/2f);
        menuChildScene.addMenuItem(buttonRateLabel);

        //MoreGames
        buttonMoreGames = new SpriteMenuItem(buttonMoreGamesIndex, resourcesManager.buttonType1Region, vbom);
        buttonMoreGames.setScaleCenter(0,0);
        buttonMoreGames.setScale(scaleFactor);
        // Second row of the same two-column grid, lower on the screen.
        buttonMoreGames.setPosition((gameScreenWidth-buttonMoreGames.getWidthScaled()*2f)/3f,(float)(0.7708333333333334*gameScreenHeight));
        menuChildScene.addMenuItem(buttonMoreGames);

        buttonMoreGamesLabel = new TextMenuItem(buttonMoreGamesIndex, resourcesManager.buttonsFont, "More Games", vbom);
        buttonMoreGamesLabel.setColor(buttonsFontColor);
        buttonMoreGamesLabel.setPosition(buttonMoreGames.getX()+buttonMoreGames.getWidthScaled()/2f- buttonMoreGamesLabel.getWidth()/2f,
                buttonMoreGames.getY()+labelOffsetY+buttonMoreGames.getHeightScaled()/2f- buttonMoreGamesLabel.getHeight()/2f);
        // After being centred by its unscaled width, this longer label is narrowed to 80%
        // horizontally. Our Games below does the same.
        buttonMoreGamesLabel.setScaleX(buttonMoreGamesLabel.getScaleX() * 0.8f);
        menuChildScene.addMenuItem(buttonMoreGamesLabel);

        //OurGames
        buttonOurGames = new SpriteMenuItem(buttonOurGamesIndex, resourcesManager.buttonType1Region, vbom);
        buttonOurGames.setScaleCenter(0,0);
        buttonOurGames.setScale(scaleFactor);
        buttonOurGames.setPosition(((gameScreenWidth-buttonOurGames.getWidthScaled()*2f)/3f)*2f+buttonOurGames.getWidthScaled(),(float)(0.7708333333333334*gameScreenHeight));
        menuChildScene.addMenuItem(buttonOurGames);

        buttonOurGamesLabel = new TextMenuItem(buttonOurGamesIndex, resourcesManager.buttonsFont, "Our Games", vbom);
        buttonOurGamesLabel.setColor(buttonsFontColor);
        buttonOurGamesLabel.setPosition(buttonOurGames.getX()+buttonOurGames.getWidthScaled()/2f- buttonOurGamesLabel.getWidth()/2f,
                buttonOurGames.getY()+labelOffsetY+buttonOurGames.getHeightScaled()/2f- buttonOurGamesLabel.getHeight()/2f);
        buttonOurGamesLabel.setScaleX(buttonOurGamesLabel.getScaleX() * 0.8f);
        menuChildScene.addMenuItem(buttonOurGamesLabel);

        Log.e("GameOverShopIsOnScreen", gameActivity.shopIsOnScreen+"");

        // The listener is registered and the menu attached before defineAlertViewOffer runs, so
        // any dialog or full-screen call happens with the screen fully built.
        menuChildScene.setOnMenuItemClickListener(this);

        setChildScene(menuChildScene);
        defineAlertViewOffer();
    }

    /**
     * Decides what to show after each game over. A rating prompt or a random purchase offer
     * appears only on the build where timesPlayed becomes 2. Otherwise revMob.showFullscreen runs,
     * but only when TimesOpened is above 1.
     */
    private void defineAlertViewOffer() {

        Log.e("GameOver", "defineAlertViewOffer");
        // timesPlayed is a static field in Constants, so this count carries over between
        // GameOverScene instances. It is not stored in preferences here.
        timesPlayed++;
        Log.e("GameOverNumberOfTimesPlayed", timesPlayed+"");

        // Only read here, with default 0. This class never writes TimesOpened.
        int timesOpened = sharedPrefsGetter.getInt("TimesOpened", 0);
        Log.e("timesOpened", timesOpened+"");

        // ShouldNotRateLater becomes true only through the Yes button below. Because timesPlayed
        // must equal exactly 2, this prompt appears at most once per count, even after Later or
        // No.
        if (!sharedPrefsGetter.getBoolean("ShouldNotRateLater", false) && timesPlayed == 2 && timesOpened > 1) { //If should not rate is false, user played 2 times and opened the app more than once

            // Android dialogs must be built and shown on the UI thread, so the builder and show
            // run inside runOnUiThread, as in both offer branches below.
            gameActivity.runOnUiThread(new Runnable() { //Rate alert
                @Override
                public void run() {

                    alertDialog = new AlertDialog.Builder(gameActivity);
                    alertDialog.setTitle("Congratulations!");
                    alertDialog.setMessage("Your 5-star rating will keep FREE updates coming");
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The flag is stored before the rating action starts, so the prompt is
                            // skipped on later second plays.
                            sharedPrefsEditor.putBoolean("ShouldNotRateLater", true).apply();
                            gameActivity.buttonRateClicked();
                        }
                    });
                    // Later and No do nothing beyond closing the dialog. The flag stays false, so
                    // a later count of 2 can ask again.
                    alertDialog.setNeutralButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }
            });
        }

        else if (timesPlayed == 2 && timesOpened > 1) { //Else show offer to buy lives or coins

            Random random = new Random();
            // nextInt(10) gives 0 to 9. Values 6 to 9 (4 of 10) pick the lives offer and 0 to 5 (6
            // of 10) pick the money offer.
            int alertType = random.nextInt(10);

            Log.e("alertType", String.valueOf(alertType));

            if(alertType > 5) { //Lives

                gameActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        alertDialog = new AlertDialog.Builder(gameActivity);
                        alertDialog.setTitle("Buy more lives and score more points!");
                        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Yes passes product 1 to the shop with source "GameOver" and -1,
                                // the same call that shop item 100 makes.
                                gameActivity.shop.buyProduct(1, "GameOver", -1);

                            }
                        });
                        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.show();

                    }
                });
            }

            else { //Money

                gameActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        alertDialog = new AlertDialog.Builder(gameActivity);
                        alertDialog.setTitle("Buy game money to unlock new skins!");
                        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Yes passes product 2 to the shop, the same call that shop item
                                // 101 makes.
                                gameActivity.shop.buyProduct(2, "GameOver", -1);

                            }
                        });
                        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.show();
                    }
                });
            }
        }

        else if(timesOpened > 1){

            gameActivity.revMob.showFullscreen(gameActivity, revmobFullscreenPlacement); //Revmob Full Screen
        }
    }

    /**
     * Returns true when the tap matched a case in the active branch. It returns false for an ID
     * that branch does not handle, such as a shop ID while the shop is hidden, a game-over button
     * while the shop is open, or Retry after its first press.
     */
    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {

        boolean itemClicked = false;

        Log.e("GameOverButtonClickedShopIsOnScreen", gameActivity.shopIsOnScreen+"");

        // While the shop overlay is open, taps on the game-over buttons behind it are not acted
        // on. Only the shop IDs in the else branch are handled then.
        if(!gameActivity.shopIsOnScreen){

            Log.e("GameOverButtonClicked", "ShopIsOnScreenFalse");

            switch (pMenuItem.getID()) {

                case buttonFacebookIndex:
                    Log.e("GameOver", "buttonFacebookClicked");

                    String shareStory = "https://play.google.com/store/apps/details?id=com.lorrolix.avoidtherocks";

                    // Builds the Facebook share dialog for the store page and hands the pending
                    // call from present() to gameActivity.uiHelper through trackPendingDialogCall.
                    // Unlike the other buttons, this one plays no click sound.
                    FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(gameActivity)
                            .setApplicationName("Facebook Share")
                            .setLink(shareStory)
                            .build();

                    gameActivity.uiHelper.trackPendingDialogCall(shareDialog.present());

                    itemClicked = true;
                    break;

                case buttonRetryIndex:
                    // Guards against repeat taps, so a single Retry creates only one game scene.
                    if(!buttonRetryPressed){

                        buttonRetryPressed = true;

                        Log.e("GameOver", "buttonRetryClicked");

                        //Restart Game
                        playSound(buttonClick);

                        // Retry stores 0 under NewGameScore before the new game scene is created.
                        // Continue stores currentScore instead.
                        sharedPrefsEditor.putInt("NewGameScore", 0).apply();

                        SceneManager.getInstance().createGameSceneFromGameOver();

                        itemClicked = true;
                    }
                    break;

                case buttonContinueIndex:

                    Log.e("GameOver", "buttonContinueClicked");

                    playSound(buttonClick);

                    // Continue spends one stored life. For example, Lives = 3 writes 2 and
                    // restarts with the current score kept. Lives = 0 sends the player to buy
                    // product 5 instead.
                    int lives = sharedPrefsGetter.getInt("Lives", 0);

                    if(lives > 0){

                        lives -= 1;
                        sharedPrefsEditor.putInt("Lives", lives).apply();

                        Log.e("ContinueClicked", lives+"");

                        sharedPrefsEditor.putInt("NewGameScore", currentScore).apply();

                        SceneManager.getInstance().createGameSceneFromGameOver();
                    }

                    else {

                        // The flag is set on the shop before the purchase call, so the shop can
                        // tell that this purchase came from Continue.
                        gameActivity.shop.buttonContinueClicked = true;
                        gameActivity.shop.buyProduct(5, "GameOver", -1);
                    }

                    itemClicked = true;
                    break;

                case buttonShopIndex:

                    Log.e("GameOver", "buttonShopClicked");
                    playSound(buttonClick);
                    // The same moveShop call, with the same menu scene, is used by the shop's Back
                    // case below.
                    gameActivity.shop.moveShop(menuChildScene);

                    itemClicked = true;
                    break;

                case buttonRateIndex:

                    Log.e("GameOver", "buttonRateClicked");
                    playSound(buttonClick);
                    gameActivity.buttonRateClicked();

                    itemClicked = true;
                    break;

                case buttonMoreGamesIndex:

                    Log.e("GameOver", "buttonMoreGamesClicked");
                    playSound(buttonClick);
                    gameActivity.buttonMoreGameClicked();

                    itemClicked = true;
                    break;

                case buttonOurGamesIndex:

                    Log.e("GameOver", "buttonOurGamesClicked");
                    playSound(buttonClick);
                    gameActivity.buttonOurGamesClicked();

                    itemClicked = true;
                    break;
            }
        }

        else{

            // Shop branch: product IDs 100 to 105 map to products 1 to 6, each sent with source
            // "GameOver" and -1.
            switch (pMenuItem.getID()) {

                //PRODUCTS Buttons
                case buttonProduct1Index:

                    Log.e("MainMenuScene", "buttonProduct1Clicked");
                    playSound(buttonClick);
                    gameActivity.shop.buyProduct(1, "GameOver", -1);

                    itemClicked = true;
                    break;

                case buttonProduct2Index:

                    Log.e("MainMenuScene", "buttonProduct2Clicked");
                    playSound(buttonClick);
                    gameActivity.shop.buyProduct(2, "GameOver", -1);

                    itemClicked = true;
                    break;

                case buttonProduct3Index:

                    Log.e("MainMenuScene", "buttonProduct3Clicked");
                    playSound(buttonClick);
                    gameActivity.shop.buyProduct(3, "GameOver", -1);

                    itemClicked = true;
                    break;

                case buttonProduct4Index:

                    Log.e("MainMenuScene", "buttonProduct4Clicked");
                    playSound(buttonClick);
                    gameActivity.shop.buyProduct(4, "GameOver", -1);

                    itemClicked = true;
                    break;

                case buttonProduct5Index:

                    Log.e("MainMenuScene", "buttonProduct5Clicked");
                    playSound(buttonClick);
                    gameActivity.shop.buyProduct(5, "GameOver", -1);

                    itemClicked = true;
                    break;

                case buttonProduct6Index:

                    Log.e("MainMenuScene", "buttonProduct6Clicked");
                    playSound(buttonClick);
                    gameActivity.shop.buyProduct(6, "GameOver", -1);

                    itemClicked = true;
                    break;

                // Back calls the same moveShop used to open the shop from this screen.
                case buttonBackIndex:

                    Log.e("MainMenuScene", "buttonBackClicked");
                    playSound(buttonClick);
                    gameActivity.shop.moveShop(menuChildScene);

                    itemClicked = true;
                    break;
            }
        }

        // Tells the MenuScene whether the tap was handled, following the true and false cases
        // listed above the method.
        return itemClicked;
    }
}
