/*
 * Builds a shop panel out of AndEngine sprites, text and menu items. The panel starts one screen
 * height below the visible area and slides up or down on each moveShop call. Lives and money
 * counts come from shared preferences, and six product buttons sit in two rows of three; the last
 * three are dimmed until owned. Products 4 to 6 are bought with in-game money through buySkin, and
 * the rest go through the billing helper on GameActivity, whose result listener calls
 * deliverProductBought. moveShop must run before addMenuShopToScene or removeShopElements, since
 * it supplies the MenuScene they use.
 */
package com.lorrolix.avoidtherocks;

import android.app.AlertDialog;
import android.util.Log;

import com.lorrolix.avoidtherocks.util.IabHelper;
import com.lorrolix.avoidtherocks.util.IabResult;
import com.lorrolix.avoidtherocks.util.Purchase;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseQuintOut;

/**
 * This sprite is the panel background itself. Every other element is attached to the MenuScene
 * directly rather than as a child of this sprite, so each one is positioned from this sprite's
 * coordinates and animated separately.
 */
public class Shop extends Sprite {

    /**
     * Menu item IDs. Each product's image and price label are built with the same ID as its
     * button, so a click on any of the three reports one ID.
     */
    private static final int buttonBackIndex = 106;
    private static final int buttonProduct1Index = 100;
    private static final int buttonProduct2Index = 101;
    private static final int buttonProduct3Index = 102;
    private static final int buttonProduct4Index = 103;
    private static final int buttonProduct5Index = 104;
    private static final int buttonProduct6Index = 105;

    /**
     * Set outside this class. While true, buyProduct sends the item matching
     * shopDeliveredLivesProductIndex to the billing flow, and delivering product 5 in the GameOver
     * scene restarts the game. The purchase listener clears it after each result it handles.
     */
    public boolean buttonContinueClicked = false;

    /**
     * Kept so every child entity is built with the same vertex buffer manager as the panel.
     */
    private VertexBufferObjectManager vbom;

    public SpriteMenuItem buttonProduct1;
    public SpriteMenuItem buttonProduct2;
    public SpriteMenuItem buttonProduct3;
    public SpriteMenuItem buttonProduct4;
    public SpriteMenuItem buttonProduct5;
    public SpriteMenuItem buttonProduct6;
    public SpriteMenuItem buttonProduct1Image;
    public SpriteMenuItem buttonProduct2Image;
    public SpriteMenuItem buttonProduct3Image;
    public SpriteMenuItem buttonProduct4Image;
    public SpriteMenuItem buttonProduct5Image;
    public SpriteMenuItem buttonProduct6Image;
    public TextMenuItem buttonProduct1Label;
    public TextMenuItem buttonProduct2Label;
    public TextMenuItem buttonProduct3Label;
    public TextMenuItem buttonProduct4Label;
    public TextMenuItem buttonProduct5Label;
    public TextMenuItem buttonProduct6Label;
    public SpriteMenuItem buttonBack;
    public TextMenuItem buttonBackLabel;
    public Text livesLabel;
    public Text shopTitleLabel;
    public Text moneyLabel;
    /**
     * Decorations that only the constructor places and only moveShop moves; nothing outside this
     * class can reach them.
     */
    private Sprite textureShopTitleBg;
    private Sprite textureGameItensBg;
    private Sprite textureLives;
    private Sprite textureMoney;
    private Sprite textureCharacterSelected;

    public AlertDialog.Builder offerGameMoneyDialog;
    /**
     * Scene name passed to the latest buyProduct call. It is read later, when a billing result
     * arrives, to decide how product 5 credits lives and to retry a pending skin purchase.
     */
    private String shopScene;
    /**
     * Null until the first moveShop call, which both addMenuShopToScene and removeShopElements
     * depend on.
     */
    private MenuScene menuScene;

    /**
     * Reads textures from ResourcesManager, and the saved lives, money, ownership and current skin
     * from preferences, once per instance. All positions are absolute scene coordinates computed
     * from this sprite after it is scaled and placed, so the scale and position steps must stay in
     * this order.
     */
    public Shop(VertexBufferObjectManager vertexBufferObjectManager) {
        super(0, 0, ResourcesManager.getInstance().textureShopBgRegion, vertexBufferObjectManager);

        Log.e("Shop", "constructor");

        // A new panel is always built off screen, so the shared flag is reset to match; without
        // this, the next moveShop would move it down instead of up.
        GameActivity.gameActivity.shopIsOnScreen=false;

        this.vbom = vertexBufferObjectManager;

        // Scaling around the top-left corner keeps getX and getY at the visible top-left corner,
        // which all the getWidthScaled-based offsets below rely on.
        this.setScaleCenter(0, 0);
        this.setScale(Constants.scaleFactor);

        // Centers the panel, then pushes it one screen height lower. Example: a 480 by 800 screen
        // and a scaled panel of 400 by 600 give x = 40 and y = 100 + 800 = 900. The panel stays
        // fully below the screen until moveShop lifts it by 800.
        this.setPosition((GameActivity.gameScreenWidth - this.getWidthScaled()) / 2, (GameActivity.gameScreenHeight - this.getHeightScaled()) / 2 + GameActivity.gameScreenHeight);
        this.setZIndex(10);

        // One percent of the screen height, used to nudge the counter labels and the Back label
        // vertically.
        float labelOffsetY = 0.01f * GameActivity.gameScreenHeight;

        //-----------------------------------------------------------------(Shop Title Bg)(
        textureShopTitleBg = new Sprite(0, 0, ResourcesManager.getInstance().textureTitleRegion, vbom);
        textureShopTitleBg.setScaleCenter(0, 0);
        textureShopTitleBg.setScale(Constants.scaleFactor);

        // Centered horizontally on the panel and placed a fixed fraction of the panel height below
        // its top, so it follows the panel size.
        textureShopTitleBg.setPosition(this.getX() + (this.getWidthScaled() - textureShopTitleBg.getWidthScaled()) / 2, ((float) (this.getY() + (0.0553314121037464 * this.getHeightScaled()))));
        textureShopTitleBg.setZIndex(10);

        //-----------------------------------------------------------------(Shop Title Label)(
        shopTitleLabel = new Text(0, 0, ResourcesManager.getInstance().mainFont, "SHOP", vbom);
        shopTitleLabel.setColor(GameConstants.mainFontColor);

        // Centers the text on the title background. The Text is not scaled, so its plain getWidth
        // and getHeight are the right sizes to use.
        shopTitleLabel.setPosition(textureShopTitleBg.getX() + (textureShopTitleBg.getWidthScaled()) / 2 - shopTitleLabel.getWidth() / 2, textureShopTitleBg.getY() + (textureShopTitleBg.getHeightScaled()) / 2 - shopTitleLabel.getHeight() / 2);
        shopTitleLabel.setZIndex(10);

        //-----------------------------------------------------------------(Game Itens Bg)(
        textureGameItensBg = new Sprite(0, 0, ResourcesManager.getInstance().textureGameItensRegion, vbom);
        textureGameItensBg.setScaleCenter(0, 0);

        // Stretched to one and a half times the common scale horizontally only, so the counter bar
        // is wider than its texture while keeping its height.
        textureGameItensBg.setScaleX(Constants.scaleFactor * 1.5f);
        textureGameItensBg.setScaleY(Constants.scaleFactor);

        // Centered horizontally using its stretched width, a fixed fraction of the panel height
        // below the panel top.
        textureGameItensBg.setPosition(this.getX() + (this.getWidthScaled() - textureGameItensBg.getWidthScaled()) / 2, (float) (this.getY() + (0.1844380403458213 * this.getHeightScaled())));
        textureGameItensBg.setZIndex(10);

        //-----------------------------------------------------------------(Lives)(
        textureLives = new Sprite(0, 0, ResourcesManager.getInstance().textureLifeIconRegion, vbom);
        textureLives.setScaleCenter(0, 0);
        textureLives.setScale(Constants.scaleFactor);

        // Puts the icon's right edge at 0.8/3 of the bar width from the bar's left, vertically
        // centered. Example: a 600-wide bar gives 160, so a 40-wide icon starts at bar x + 120.
        textureLives.setPosition(textureGameItensBg.getX() + ((textureGameItensBg.getWidthScaled() * 0.8f) / 3) - textureLives.getWidthScaled(), textureGameItensBg.getY() + (textureGameItensBg.getHeightScaled() - textureLives.getHeightScaled()) / 2);
        textureLives.setZIndex(10);

        // A missing key reads as 0, so a first run shows "x 0".
        int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);

        // The 20 blanks reserve room for the counter to grow; setText shows the count.
        livesLabel = new Text(0, 0, ResourcesManager.getInstance().numericFont, GameLibrary.initiateText(20), vbom);
        livesLabel.setText("x " + String.valueOf(lives));
        livesLabel.setColor(Color.RED);

        // The left edge sits a tenth of the icon width past the icon's right edge. The top is
        // raised by half the icon height and lowered by labelOffsetY.
        livesLabel.setPosition(textureLives.getX() + textureLives.getWidthScaled() * 1.1f, textureLives.getY() + labelOffsetY - textureLives.getHeightScaled() / 2);
        livesLabel.setZIndex(10);

        //-----------------------------------------------------------------(Money)(
        textureMoney = new Sprite(0, 0, ResourcesManager.getInstance().textureMoneyIconRegion, vbom);
        textureMoney.setScaleCenter(0, 0);
        textureMoney.setScale(Constants.scaleFactor);

        // The money icon's right edge sits at two thirds of the bar width, and it is raised by a
        // quarter of its own height relative to the lives icon.
        textureMoney.setPosition(textureGameItensBg.getX() + ((textureGameItensBg.getWidthScaled() * 2) / 3) - textureMoney.getWidthScaled(), textureLives.getY() - textureMoney.getHeightScaled() / 4);
        textureMoney.setZIndex(10);

        int money = Constants.sharedPrefsGetter.getInt("GameMoney", 0);

        moneyLabel = new Text(0, 0, ResourcesManager.getInstance().numericFont, GameLibrary.initiateText(20), vbom);
        moneyLabel.setText("x " + String.valueOf(money));
        moneyLabel.setColor(GameConstants.yellowColor);

        // Reuses the lives label's Y so both counters line up, even though the money icon sits
        // higher.
        moneyLabel.setPosition(textureMoney.getX() + textureMoney.getWidthScaled() * 1.1f, livesLabel.getY());
        moneyLabel.setZIndex(10);

        //-----------------------------------------------------------------(Button Product 1 Lives)(
        int buttonProductIndex = 0;

        // All products share one button texture; the image region placed on top tells them apart.
        buttonProduct1 = new SpriteMenuItem(buttonProduct1Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct1.setScaleCenter(0, 0);
        buttonProduct1.setScale(Constants.scaleFactor);

        // First column of the top row. With n = productsQuantity / 2 buttons per row, the width
        // left over after the buttons is split into n + 1 equal gaps, and column k starts after k
        // gaps plus k - 1 button widths. Example: panel width 800, button width 200 and n = 3 give
        // gaps of 50, so columns start at 50, 300 and 550 from the panel's left.
        buttonProduct1.setPosition(this.getX() + (this.getWidthScaled() - buttonProduct1.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1), this.getY() + 0.31123918f * this.getHeightScaled());
        buttonProduct1.setZIndex(10);

        // Centered on its button in both directions; the same rule is used for every product
        // image.
        buttonProduct1Image = new SpriteMenuItem(buttonProduct1Index, ResourcesManager.getInstance().shopProductLivesRegion, vbom);
        buttonProduct1Image.setScaleCenter(0, 0);
        buttonProduct1Image.setScale(Constants.scaleFactor);

        buttonProduct1Image.setPosition(buttonProduct1.getX() + (buttonProduct1.getWidthScaled() - buttonProduct1Image.getWidthScaled()) / 2, buttonProduct1.getY() + (buttonProduct1.getHeightScaled() - buttonProduct1Image.getHeightScaled()) / 2);
        buttonProduct1Image.setZIndex(10);

        // buttonProductIndex advances once per product, so prices come from shopPrices positions 0
        // to 5 in product order. buySkin relies on the same order through itemIndex - 1.
        buttonProduct1Label = new TextMenuItem(buttonProduct1Index, ResourcesManager.getInstance().numericFont, GameConstants.shopPrices.get(buttonProductIndex++) + "", vbom);
        buttonProduct1Label.setColor(GameConstants.yellowColor);

        // Centers the price on the line one fifth down the button. The selected-skin marker uses
        // the four-fifths line, so the two do not overlap.
        buttonProduct1Label.setPosition(buttonProduct1.getX() + buttonProduct1.getWidthScaled() / 2 - buttonProduct1Label.getWidth() / 2, buttonProduct1.getY() + buttonProduct1.getHeightScaled() / 5 - buttonProduct1Label.getHeight() / 2);
        buttonProduct1Label.setZIndex(10);

        //-----------------------------------------------------------------(Button Product 2 Money)(
        buttonProduct2 = new SpriteMenuItem(buttonProduct2Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct2.setScaleCenter(0, 0);
        buttonProduct2.setScale(Constants.scaleFactor);

        // Second column: two gaps plus one button width from the panel's left.
        buttonProduct2.setPosition(this.getX() + (this.getWidthScaled() - buttonProduct2.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1) * 2 + buttonProduct2.getWidthScaled(), this.getY() + 0.31123918f * this.getHeightScaled());
        buttonProduct2.setZIndex(10);

        buttonProduct2Image = new SpriteMenuItem(buttonProduct2Index, ResourcesManager.getInstance().shopProductMoneyRegion, vbom);
        buttonProduct2Image.setScaleCenter(0, 0);
        buttonProduct2Image.setScale(Constants.scaleFactor);

        buttonProduct2Image.setPosition(buttonProduct2.getX() + (buttonProduct2.getWidthScaled() - buttonProduct2Image.getWidthScaled()) / 2, buttonProduct2.getY() + (buttonProduct2.getHeightScaled() - buttonProduct2Image.getHeightScaled()) / 2);
        buttonProduct2Image.setZIndex(10);

        buttonProduct2Label = new TextMenuItem(buttonProduct2Index, ResourcesManager.getInstance().numericFont, GameConstants.shopPrices.get(buttonProductIndex++) + "", vbom);
        buttonProduct2Label.setColor(GameConstants.yellowColor);

        buttonProduct2Label.setPosition(buttonProduct2.getX() + buttonProduct2.getWidthScaled() / 2 - buttonProduct2Label.getWidth() / 2, buttonProduct2.getY() + buttonProduct2.getHeightScaled() / 5 - buttonProduct2Label.getHeight() / 2);
        buttonProduct2Label.setZIndex(10);

        //-----------------------------------------------------------------(Button Product 3 No Ads)(
        buttonProduct3 = new SpriteMenuItem(buttonProduct3Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct3.setScaleCenter(0, 0);
        buttonProduct3.setScale(Constants.scaleFactor);

        // Third column: three gaps plus two button widths from the panel's left.
        buttonProduct3.setPosition(this.getX() + (this.getWidthScaled() - buttonProduct3.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1) * 3 + buttonProduct3.getWidthScaled() * 2, this.getY() + 0.31123918f * this.getHeightScaled());
        buttonProduct3.setZIndex(10);

        buttonProduct3Image = new SpriteMenuItem(buttonProduct3Index, ResourcesManager.getInstance().shopProductNoAdsRegion, vbom);
        buttonProduct3Image.setScaleCenter(0, 0);
        buttonProduct3Image.setScale(Constants.scaleFactor);

        buttonProduct3Image.setPosition(buttonProduct3.getX() + (buttonProduct3.getWidthScaled() - buttonProduct3Image.getWidthScaled()) / 2, buttonProduct3.getY() + (buttonProduct3.getHeightScaled() - buttonProduct3Image.getHeightScaled()) / 2);
        buttonProduct3Image.setZIndex(10);

        buttonProduct3Label = new TextMenuItem(buttonProduct3Index, ResourcesManager.getInstance().numericFont, GameConstants.shopPrices.get(buttonProductIndex++) + "", vbom);
        buttonProduct3Label.setColor(GameConstants.yellowColor);

        buttonProduct3Label.setPosition(buttonProduct3.getX() + buttonProduct3.getWidthScaled() / 2 - buttonProduct3Label.getWidth() / 2, buttonProduct3.getY() + buttonProduct3.getHeightScaled() / 5 - buttonProduct3Label.getHeight() / 2);
        buttonProduct3Label.setZIndex(10);

        //-----------------------------------------------------------------(Button Product 4 Character Skin 0)(
        buttonProduct4 = new SpriteMenuItem(buttonProduct4Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct4.setScaleCenter(0, 0);
        buttonProduct4.setScale(Constants.scaleFactor);

        // The second row reuses the column formula with a larger fraction of the panel height.
        buttonProduct4.setPosition(this.getX() + (this.getWidthScaled() - buttonProduct4.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1), this.getY() + 0.5682997f * this.getHeightScaled());
        buttonProduct4.setZIndex(10);

        buttonProduct4Image = new SpriteMenuItem(buttonProduct4Index, ResourcesManager.getInstance().shopProductSkin0Region, vbom);
        buttonProduct4Image.setScaleCenter(0, 0);
        buttonProduct4Image.setScale(Constants.scaleFactor);

        buttonProduct4Image.setPosition(buttonProduct4.getX() + (buttonProduct4.getWidthScaled() - buttonProduct4Image.getWidthScaled()) / 2, buttonProduct4.getY() + (buttonProduct4.getHeightScaled() - buttonProduct4Image.getHeightScaled()) / 2);
        buttonProduct4Image.setZIndex(10);

        buttonProduct4Label = new TextMenuItem(buttonProduct4Index, ResourcesManager.getInstance().numericFont, GameConstants.shopPrices.get(buttonProductIndex++) + "", vbom);
        buttonProduct4Label.setColor(GameConstants.yellowColor);

        buttonProduct4Label.setPosition(buttonProduct4.getX() + buttonProduct4.getWidthScaled() / 2 - buttonProduct4Label.getWidth() / 2, buttonProduct4.getY() + buttonProduct4.getHeightScaled() / 5 - buttonProduct4Label.getHeight() / 2);
        buttonProduct4Label.setZIndex(10);

        // Only the skin products (4 to 6) get ownership state. Unowned buttons and images are
        // drawn at 30 percent opacity with the price shown; owned ones stay opaque and hide the
        // price. buySkin applies the same change right after a purchase.
        float alphaWhileItemNotBought = 0.3f;
        // The flag key is "UserHasProduct" followed by the product number, the same key buySkin
        // builds from itemIndex.
        if (!Constants.sharedPrefsGetter.getBoolean("UserHasProduct4", false)) {
            buttonProduct4.setAlpha(alphaWhileItemNotBought);
            buttonProduct4Image.setAlpha(alphaWhileItemNotBought);
        } else {
            buttonProduct4Label.setVisible(false);
        }

        //-----------------------------------------------------------------(Button Product 5 Character Skin 1)(
        buttonProduct5 = new SpriteMenuItem(buttonProduct5Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct5.setScaleCenter(0, 0);
        buttonProduct5.setScale(Constants.scaleFactor);

        buttonProduct5.setPosition(this.getX() + (this.getWidthScaled() - buttonProduct5.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1) * 2 + buttonProduct5.getWidthScaled(), this.getY() + 0.5682997f * this.getHeightScaled());
        buttonProduct5.setZIndex(10);

        buttonProduct5Image = new SpriteMenuItem(buttonProduct5Index, ResourcesManager.getInstance().shopProductSkin1Region, vbom);
        buttonProduct5Image.setScaleCenter(0, 0);
        buttonProduct5Image.setScale(Constants.scaleFactor);

        buttonProduct5Image.setPosition(buttonProduct5.getX() + (buttonProduct5.getWidthScaled() - buttonProduct5Image.getWidthScaled()) / 2, buttonProduct5.getY() + (buttonProduct5.getHeightScaled() - buttonProduct5Image.getHeightScaled()) / 2);
        buttonProduct5Image.setZIndex(10);

        buttonProduct5Label = new TextMenuItem(buttonProduct5Index, ResourcesManager.getInstance().numericFont, GameConstants.shopPrices.get(buttonProductIndex++) + "", vbom);
        buttonProduct5Label.setColor(GameConstants.yellowColor);

        buttonProduct5Label.setPosition(buttonProduct5.getX() + buttonProduct5.getWidthScaled() / 2 - buttonProduct5Label.getWidth() / 2, buttonProduct5.getY() + buttonProduct5.getHeightScaled() / 5 - buttonProduct5Label.getHeight() / 2);
        buttonProduct5Label.setZIndex(10);

        if (!Constants.sharedPrefsGetter.getBoolean("UserHasProduct5", false)) {
            buttonProduct5.setAlpha(alphaWhileItemNotBought);
            buttonProduct5Image.setAlpha(alphaWhileItemNotBought);
        } else {
            buttonProduct5Label.setVisible(false);
        }

        //-----------------------------------------------------------------(Button Product 6 Character Skin 2)(
        buttonProduct6 = new SpriteMenuItem(buttonProduct6Index, ResourcesManager.getInstance().buttonShopItensRegion, vbom);
        buttonProduct6.setScaleCenter(0, 0);
        buttonProduct6.setScale(Constants.scaleFactor);

        buttonProduct6.setPosition(this.getX() + (this.getWidthScaled() - buttonProduct6.getWidthScaled() * (Constants.productsQuantity / 2)) / ((Constants.productsQuantity / 2) + 1) * 3 + (buttonProduct6.getWidthScaled() * 2), this.getY() + 0.5682997f * this.getHeightScaled());
        buttonProduct6.setZIndex(10);

        buttonProduct6Image = new SpriteMenuItem(buttonProduct6Index, ResourcesManager.getInstance().shopProductSkin2Region, vbom);
        buttonProduct6Image.setScaleCenter(0, 0);
        buttonProduct6Image.setScale(Constants.scaleFactor);

        buttonProduct6Image.setPosition(buttonProduct6.getX() + (buttonProduct6.getWidthScaled() - buttonProduct6Image.getWidthScaled()) / 2, buttonProduct6.getY() + (buttonProduct6.getHeightScaled() - buttonProduct6Image.getHeightScaled()) / 2);
        buttonProduct6Image.setZIndex(10);

        buttonProduct6Label = new TextMenuItem(buttonProduct6Index, ResourcesManager.getInstance().numericFont, GameConstants.shopPrices.get(buttonProductIndex++) + "", vbom);
        buttonProduct6Label.setColor(GameConstants.yellowColor);

        buttonProduct6Label.setPosition(buttonProduct6.getX() + buttonProduct6.getWidthScaled() / 2 - buttonProduct6Label.getWidth() / 2, buttonProduct6.getY() + buttonProduct6.getHeightScaled() / 5 - buttonProduct6Label.getHeight() / 2);
        buttonProduct6Label.setZIndex(10);

        if (!Constants.sharedPrefsGetter.getBoolean("UserHasProduct6", false)) {
            buttonProduct6.setAlpha(alphaWhileItemNotBought);
            buttonProduct6Image.setAlpha(alphaWhileItemNotBought);
        } else {
            buttonProduct6Label.setVisible(false);
        }

        //-----------------------------------------------------------------(Character Selected Icon)(
        textureCharacterSelected = new Sprite(0, 0, GameConstants.resourcesManager.shopIconCharacterSelectedRegion, vbom);
        textureCharacterSelected.setScaleCenter(0, 0);
        textureCharacterSelected.setScale(Constants.scaleFactor);

        // A Z-index of 11, one above every other element, so the marker sorts after the buttons.
        textureCharacterSelected.setZIndex(11);

        // Must come after buttonProduct4 to 6 are placed, because the marker is positioned from
        // their coordinates.
        setSelectedCharacterIconPosition();

        //-----------------------------------------------------------------(Button Back)(
        buttonBack = new SpriteMenuItem(buttonBackIndex, ResourcesManager.getInstance().buttonType1Region, vbom);
        buttonBack.setScaleCenter(0, 0);
        buttonBack.setScale(Constants.scaleFactor);

        // Centered horizontally, at a fixed fraction of the panel height, below both rows of
        // products.
        buttonBack.setPosition(this.getX() + (this.getWidthScaled() - buttonBack.getWidthScaled()) / 2, this.getY() + 0.82536024f * this.getHeightScaled());
        buttonBack.setZIndex(10);

        buttonBackLabel = new TextMenuItem(buttonBackIndex, ResourcesManager.getInstance().buttonsFont, "Back", vbom);
        buttonBackLabel.setColor(GameConstants.buttonsFontColor);

        // Centered on the button, then lowered by labelOffsetY like the counter labels.
        buttonBackLabel.setPosition(buttonBack.getX() + buttonBack.getWidthScaled() / 2 - buttonBackLabel.getWidth() / 2, buttonBack.getY() + labelOffsetY + buttonBack.getHeightScaled() / 2 - buttonBackLabel.getHeight() / 2);
        buttonBackLabel.setZIndex(10);
    }

    /**
     * Attaches the panel and its decorations as plain children, and the interactive parts as menu
     * items, so only the menu items take part in MenuScene clicks. moveShop calls this behind its
     * alreadyAddedShopItens check and after it has set menuScene.
     */
    public void addMenuShopToScene() {
        menuScene.attachChild(this);

        menuScene.attachChild(textureShopTitleBg);
        menuScene.attachChild(shopTitleLabel);

        menuScene.attachChild(textureGameItensBg);
        menuScene.attachChild(textureLives);
        menuScene.attachChild(livesLabel);
        menuScene.attachChild(textureMoney);
        menuScene.attachChild(moneyLabel);

        menuScene.addMenuItem(buttonProduct1);
        menuScene.addMenuItem(buttonProduct1Image);
        menuScene.addMenuItem(buttonProduct2);
        menuScene.addMenuItem(buttonProduct2Image);
        menuScene.addMenuItem(buttonProduct3);
        menuScene.addMenuItem(buttonProduct3Image);
        menuScene.addMenuItem(buttonProduct4);
        menuScene.addMenuItem(buttonProduct4Image);
        menuScene.addMenuItem(buttonProduct4Label);
        menuScene.addMenuItem(buttonProduct5);
        menuScene.addMenuItem(buttonProduct5Image);
        menuScene.addMenuItem(buttonProduct5Label);
        menuScene.addMenuItem(buttonProduct6);
        menuScene.addMenuItem(buttonProduct6Image);
        menuScene.addMenuItem(buttonProduct6Label);

        // Attached after the skin buttons, so it comes later in the child list and draws over
        // them.
        menuScene.attachChild(textureCharacterSelected);

        menuScene.addMenuItem(buttonBack);
        menuScene.addMenuItem(buttonBackLabel);
    }

    /**
     * Detaches what addMenuShopToScene added, from the scene stored by the last moveShop call. It
     * requires at least one prior moveShop call.
     */
    public void removeShopElements() {
        menuScene.detachChild(this);

        menuScene.detachChild(textureShopTitleBg);
        menuScene.detachChild(shopTitleLabel);

        menuScene.detachChild(textureGameItensBg);
        menuScene.detachChild(textureLives);
        menuScene.detachChild(livesLabel);
        menuScene.detachChild(textureMoney);
        menuScene.detachChild(moneyLabel);

        menuScene.detachChild(buttonProduct1);
        menuScene.detachChild(buttonProduct1Image);
        menuScene.detachChild(buttonProduct2);
        menuScene.detachChild(buttonProduct2Image);
        menuScene.detachChild(buttonProduct3);
        menuScene.detachChild(buttonProduct3Image);
        menuScene.detachChild(buttonProduct4);
        menuScene.detachChild(buttonProduct4Image);
        menuScene.detachChild(buttonProduct4Label);
        menuScene.detachChild(buttonProduct5);
        menuScene.detachChild(buttonProduct5Image);
        menuScene.detachChild(buttonProduct5Label);
        menuScene.detachChild(buttonProduct6);
        menuScene.detachChild(buttonProduct6Image);
        menuScene.detachChild(buttonProduct6Label);

        menuScene.detachChild(textureCharacterSelected);

        menuScene.detachChild(buttonBack);
        menuScene.detachChild(buttonBackLabel);
    }

    /**
     * Toggles the panel between off screen and on screen with a 0.4 second slide of every element.
     * Each element starts at its own current Y and ends at that Y plus moveY. The elements are
     * siblings in the scene rather than children of this sprite, so they would not follow it on
     * their own.
     */
    public void moveShop(MenuScene tempMenuScene) {
        // Stores the scene that addMenuShopToScene and removeShopElements operate on.
        menuScene = tempMenuScene;

        // The flag lives on GameActivity, so while it stays true no later call adds the elements
        // again, even when a different scene is passed.
        if (!GameActivity.gameActivity.alreadyAddedShopItens) {
            addMenuShopToScene();
            GameActivity.gameActivity.alreadyAddedShopItens = true;
        }

        float moveY;
        // Off screen means one screen height below the centered spot, so moving up by
        // gameScreenHeight centers the panel and moving down by the same amount hides it. Example
        // with an 800-high screen: y goes from 900 to 100, then back to 900.
        if (!GameActivity.gameActivity.shopIsOnScreen) {
            moveY = -GameActivity.gameScreenHeight;
            GameActivity.gameActivity.shopIsOnScreen = true;
        } else {
            moveY = GameActivity.gameScreenHeight;
            GameActivity.gameActivity.shopIsOnScreen = false;
        }

        // The quintic ease-out puts most of the motion at the start of the 0.4 seconds.
        this.registerEntityModifier(new MoveYModifier(0.4f, this.getY(), this.getY() + moveY, EaseQuintOut.getInstance()));
        textureShopTitleBg.registerEntityModifier(new MoveYModifier(0.4f, textureShopTitleBg.getY(), textureShopTitleBg.getY() + moveY, EaseQuintOut.getInstance()));
        shopTitleLabel.registerEntityModifier(new MoveYModifier(0.4f, shopTitleLabel.getY(), shopTitleLabel.getY() + moveY, EaseQuintOut.getInstance()));

        textureGameItensBg.registerEntityModifier(new MoveYModifier(0.4f, textureGameItensBg.getY(), textureGameItensBg.getY() + moveY, EaseQuintOut.getInstance()));
        textureLives.registerEntityModifier(new MoveYModifier(0.4f, textureLives.getY(), textureLives.getY() + moveY, EaseQuintOut.getInstance()));
        livesLabel.registerEntityModifier(new MoveYModifier(0.4f, livesLabel.getY(), livesLabel.getY() + moveY, EaseQuintOut.getInstance()));
        textureMoney.registerEntityModifier(new MoveYModifier(0.4f, textureMoney.getY(), textureMoney.getY() + moveY, EaseQuintOut.getInstance()));
        moneyLabel.registerEntityModifier(new MoveYModifier(0.4f, moneyLabel.getY(), moneyLabel.getY() + moveY, EaseQuintOut.getInstance()));

        buttonProduct1.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct1.getY(), buttonProduct1.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct1Image.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct1Image.getY(), buttonProduct1Image.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct1Label.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct1Label.getY(), buttonProduct1Label.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct2.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct2.getY(), buttonProduct2.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct2Image.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct2Image.getY(), buttonProduct2Image.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct2Label.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct2Label.getY(), buttonProduct2Label.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct3.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct3.getY(), buttonProduct3.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct3Image.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct3Image.getY(), buttonProduct3Image.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct3Label.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct3Label.getY(), buttonProduct3Label.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct4.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct4.getY(), buttonProduct4.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct4Image.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct4Image.getY(), buttonProduct4Image.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct4Label.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct4Label.getY(), buttonProduct4Label.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct5.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct5.getY(), buttonProduct5.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct5Image.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct5Image.getY(), buttonProduct5Image.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct5Label.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct5Label.getY(), buttonProduct5Label.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct6.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct6.getY(), buttonProduct6.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct6Image.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct6Image.getY(), buttonProduct6Image.getY() + moveY, EaseQuintOut.getInstance()));
        buttonProduct6Label.registerEntityModifier(new MoveYModifier(0.4f, buttonProduct6Label.getY(), buttonProduct6Label.getY() + moveY, EaseQuintOut.getInstance()));

        textureCharacterSelected.registerEntityModifier(new MoveYModifier(0.4f, textureCharacterSelected.getY(), textureCharacterSelected.getY() + moveY, EaseQuintOut.getInstance()));

        buttonBack.registerEntityModifier(new MoveYModifier(0.4f, buttonBack.getY(), buttonBack.getY() + moveY, EaseQuintOut.getInstance()));
        buttonBackLabel.registerEntityModifier(new MoveYModifier(0.4f, buttonBackLabel.getY(), buttonBackLabel.getY() + moveY, EaseQuintOut.getInstance()));
    }

    /**
     * Centers the marker horizontally on the current skin's button, on the line four fifths down
     * the button. CurrentSkin 0, 1 and 2 map to products 4, 5 and 6, matching itemIndex - 4 in
     * buySkin; any other value leaves the marker where it was.
     */
    private void setSelectedCharacterIconPosition() {
        if (Constants.sharedPrefsGetter.getInt("CurrentSkin", 0) == 0) {
            textureCharacterSelected.setPosition(buttonProduct4.getX() + (buttonProduct4.getWidthScaled() - textureCharacterSelected.getWidthScaled()) / 2, buttonProduct4.getY() + buttonProduct4.getHeightScaled() * 4 / 5 - textureCharacterSelected.getHeightScaled() / 2);
        } else if (Constants.sharedPrefsGetter.getInt("CurrentSkin", 0) == 1) {
            textureCharacterSelected.setPosition(buttonProduct5.getX() + (buttonProduct5.getWidthScaled() - textureCharacterSelected.getWidthScaled()) / 2, buttonProduct5.getY() + buttonProduct5.getHeightScaled() * 4 / 5 - textureCharacterSelected.getHeightScaled() / 2);
        } else if (Constants.sharedPrefsGetter.getInt("CurrentSkin", 0) == 2) {
            textureCharacterSelected.setPosition(buttonProduct6.getX() + (buttonProduct6.getWidthScaled() - textureCharacterSelected.getWidthScaled()) / 2, buttonProduct6.getY() + buttonProduct6.getHeightScaled() * 4 / 5 - textureCharacterSelected.getHeightScaled() / 2);
        }
    }

    /**
     * Refreshes only the shop's lives counter from preferences; the money counter is updated in
     * buySkin.
     */
    private void changeGameItensLabel() {
        int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
        livesLabel.setText("x " + String.valueOf(lives));
    }

    /**
     * Maps a product number from 1 to 6 and a case-insensitive type of "button" or "image" to the
     * matching sprite. Any other number or type returns null.
     */
    public Sprite getShopElement(int index, String type) {
        if (index == 1) {
            if (type.toLowerCase().equals("button")) {
                return buttonProduct1;
            } else if (type.toLowerCase().equals("image")) {
                return buttonProduct1Image;
            }
        } else if (index == 2) {
            if (type.toLowerCase().equals("button")) {
                return buttonProduct2;
            } else if (type.toLowerCase().equals("image")) {
                return buttonProduct2Image;
            }
        } else if (index == 3) {
            if (type.toLowerCase().equals("button")) {
                return buttonProduct3;
            } else if (type.toLowerCase().equals("image")) {
                return buttonProduct3Image;
            }
        } else if (index == 4) {
            if (type.toLowerCase().equals("button")) {
                return buttonProduct4;
            } else if (type.toLowerCase().equals("image")) {
                return buttonProduct4Image;
            }
        } else if (index == 5) {
            if (type.toLowerCase().equals("button")) {
                return buttonProduct5;
            } else if (type.toLowerCase().equals("image")) {
                return buttonProduct5Image;
            }
        } else if (index == 6) {
            if (type.toLowerCase().equals("button")) {
                return buttonProduct6;
            } else if (type.toLowerCase().equals("image")) {
                return buttonProduct6Image;
            }
        }
        return null;
    }

    /**
     * Returns the price label for products 1 to 6, or null for any other number.
     */
    public Text getShopLabel(int index) {
        if (index == 1) {
            return buttonProduct1Label;
        } else if (index == 2) {
            return buttonProduct2Label;
        } else if (index == 3) {
            return buttonProduct3Label;
        } else if (index == 4) {
            return buttonProduct4Label;
        } else if (index == 5) {
            return buttonProduct5Label;
        } else if (index == 6) {
            return buttonProduct6Label;
        }
        return null;
    }

    /**
     * Entry point for a product tap. NextBuyIndex is saved first so that, if this starts a money
     * purchase, delivering product 2 can resume the pending skin purchase; pass -1 for none.
     * Example: buySkin(5) that is short of money calls buyProduct(2, scene, 5), which saves 5.
     */
    public void buyProduct(final int itemIndex, String scene, int nextBuyIndex) {
        Log.e("ShopBuyProductIndex", itemIndex + "");

        Constants.sharedPrefsEditor.putInt("NextBuyIndex", nextBuyIndex).apply();

        shopScene = scene;

        // Products 4 and above go through buySkin with in-game money. The exception is the product
        // equal to shopDeliveredLivesProductIndex while the continue flag is set, which goes to
        // billing. Products 1 to 3 always go to billing.
        if (4 <= itemIndex && !(buttonContinueClicked && itemIndex == GameConstants.shopDeliveredLivesProductIndex)) {
            buySkin(itemIndex, scene);
        } else {
            // Remembered on the activity so the purchase listener knows which product was
            // requested, even on a result that is not a success.
            GameActivity.gameActivity.productToBuy = itemIndex;
            // The SKU is the app package name plus ".products" and the item number, the same
            // string the listener compares against. 10001 is the request code passed to the
            // helper.
            GameActivity.gameActivity.mHelper.launchPurchaseFlow(GameActivity.gameActivity, GameActivity.gameActivity.getApplicationContext().getPackageName() + ".products" + itemIndex, 10001, mPurchaseFinishedListener);
        }
    }

    /**
     * Works with in-game money. An owned skin is selected; an unowned one is bought if the money
     * covers its price; otherwise a money purchase starts and retries this skin after delivery.
     * Buying does not select the skin, so a second call is needed for that. Example: money 150 and
     * price 100 give ownership and money 50, shown as "x 50".
     */
    public void buySkin(final int itemIndex, final String scene) {
        String sceneName = scene;
        int userMoney = Constants.sharedPrefsGetter.getInt("GameMoney", 0);
        // Prices are stored zero-based in product order, so product 4 reads position 3.
        int productCost = GameConstants.shopPrices.get(itemIndex - 1);

        if (Constants.sharedPrefsGetter.getBoolean("UserHasProduct" + itemIndex, false)) {
            // Products 4, 5 and 6 become CurrentSkin 0, 1 and 2.
            Constants.sharedPrefsEditor.putInt("CurrentSkin", itemIndex - 4).apply();

            setSelectedCharacterIconPosition();
        } else {
            if (userMoney >= productCost) {
                // Ownership and the deduction are written in two separate apply calls, ownership
                // first.
                Constants.sharedPrefsEditor.putBoolean("UserHasProduct" + itemIndex, true).apply();
                Constants.sharedPrefsEditor.putInt("GameMoney", userMoney - productCost).apply();

                // Reads the value just written back from preferences to refresh the counter.
                moneyLabel.setText("x " + Constants.sharedPrefsGetter.getInt("GameMoney", 0));
                // Undims the bought product and hides its price, matching the constructor's owned
                // state.
                getShopElement(itemIndex, "button").setAlpha(1);
                getShopElement(itemIndex, "image").setAlpha(1);
                getShopLabel(itemIndex).setVisible(false);
            } else {
                // not enough money: buy money first, then retry this skin
                GameActivity.gameActivity.shop.buyProduct(2, sceneName, itemIndex);
            }
        }
    }

    /**
     * Credits a product after the listener reports success. Products 2 and 5 are also credited on
     * a failed result whose response is 7. Products 4 and 6 have no branch and credit nothing.
     * Each change is stored in preferences before its labels are refreshed.
     */
    private void deliverProductBought(int itemIndex) {
        Log.e("shopDeliverProductBoughtIndex", itemIndex + "");

        // Adds 10 lives and refreshes both the main menu counter and the shop counter.
        if (itemIndex == 1) { // 10 Lives
            int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
            lives += 10;
            Constants.sharedPrefsEditor.putInt("Lives", lives).apply();

            MainMenuScene.lifeLabel.setText("x " + String.valueOf(lives));
            changeGameItensLabel();
        } else if (itemIndex == 2) { // 100 Gold
            int gameMoney = Constants.sharedPrefsGetter.getInt("GameMoney", 0);
            // Set by the buyProduct call that started this purchase; -1 means no skin purchase is
            // waiting.
            int nextBuyIndex = Constants.sharedPrefsGetter.getInt("NextBuyIndex", -1);
            gameMoney += 100;
            Constants.sharedPrefsEditor.putInt("GameMoney", gameMoney).apply();

            // Resumes the skin purchase that ran short of money, passing -1 so the saved index is
            // cleared first. If 100 is still not enough, buySkin saves the index again and starts
            // another money purchase. Example: money 30 and price 200 give 130 after delivery,
            // which starts one more purchase.
            if (nextBuyIndex != -1)
                buyProduct(nextBuyIndex, shopScene, -1);
        } else if (itemIndex == 3) { // No Ads
            // Stores the flag and hides the banner straight away.
            Constants.sharedPrefsEditor.putBoolean("NoAds", true).apply();
            GameActivity.gameActivity.revMob.hideBanner(GameActivity.gameActivity);
        } else if (itemIndex == 5) { // Lives
            int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
            Log.e("ShopDeliveredLives", lives + "");
            if (shopScene == "MainMenu") {
                lives += 10;
                MainMenuScene.lifeLabel.setText("x " + String.valueOf(lives));
                Constants.sharedPrefsEditor.putInt("Lives", lives).apply();
            } else if (shopScene == "GameOver") {
                if (buttonContinueClicked) {
                    lives += 9;
                    Constants.sharedPrefsEditor.putInt("Lives", lives).apply();
                    buttonContinueClicked = false;
                    Constants.sharedPrefsEditor.putInt("NewGameScore", Constants.currentScore).apply();
                    SceneManager.getInstance().createGameSceneFromGameOver();
                } else {
                    lives += 10;
                    Constants.sharedPrefsEditor.putInt("Lives", lives).apply();
                }
                // Updates the game over counter in both GameOver cases.
                GameOverScene.livesLabel.setText("x " + String.valueOf(lives));
            }
            // The shop's own counter is refreshed on every path through this branch. When the
            // scene name matches neither case, lives are left unchanged.
            livesLabel.setText("x " + String.valueOf(lives));
        }
    }

    /**
     * Result callback for launchPurchaseFlow. It credits products according to the result code and
     * the returned SKU, then clears buttonContinueClicked.
     */
    public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.e("IabPurchaseFinishedResulResult", result.getResponse()+"");

            // Returning here also skips the clear of buttonContinueClicked at the end.
            if (GameActivity.gameActivity.mHelper == null) return;

            if (result.getResponse() == -1005) {
                // nothing to deliver
            } else if (!result.isSuccess()) {
                // For this response only, the pending product recorded in productToBuy is
                // delivered, and only when it is 2 or 5.
                if (result.getResponse() == 7) {
                    Log.e("productToBuy", GameActivity.gameActivity.productToBuy + "");

                    switch (GameActivity.gameActivity.productToBuy) {
                        case 2:
                            Log.e("iabHelperResponse7", "deliverProduct2");
                            deliverProductBought(2);
                            break;
                        case 5:
                            deliverProductBought(5);
                            break;
                        default:
                            break;
                    }
                }
            } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".products" + 1)) { // 10 Lives
                // On success the SKU is compared against package name plus ".products" plus 1 to
                // 6, the format buyProduct uses, and the matching number is delivered. An
                // unmatched SKU delivers nothing.
                deliverProductBought(1);
            } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".products" + 2)) { // 100 Gold
                deliverProductBought(2);
            } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".products" + 3)) { // No Ads
                deliverProductBought(3);
            } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".products" + 4)) {
                deliverProductBought(4);
            } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".products" + 5)) { // Lives
                deliverProductBought(5);
            } else if (purchase.getSku().equals(GameActivity.gameActivity.getApplicationContext().getPackageName() + ".products" + 6)) {
                deliverProductBought(6);
            }
            // Continue's flag holds only for the purchase flow that it started.
            buttonContinueClicked = false;
        }
    };
}
