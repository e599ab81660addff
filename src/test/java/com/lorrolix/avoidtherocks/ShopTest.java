/*
 * Drives the shop panel from the main menu and the game-over menu: it slides in over the menu,
 * takes taps on product items whose ids are 99 plus the product number, and slides out on back.
 * Products 1 to 3 are lives, game money and no ads, paid through billing; 4 and 5 are skins bought
 * with game money, where the first tap buys and the next selects. The billing response set before
 * a tap decides whether a purchase completes.
 */
package com.lorrolix.avoidtherocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrolix.avoidtherocks.util.IabHelper;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class ShopTest extends GameTest {
    /**
     * Menu item ids: the main menu's shop and sound items, the game-over menu's shop and continue
     * items, and the shop's back item.
     */
    private static final int shopButton = 1, soundButton = 5, gameOverShopButton = 3, gameOverContinueButton = 2, back = 106;

    private Scene openShop(int shopButtonId) {
        Scene menu = scene().getChildScene();
        tap(menuItem(menu, shopButtonId));
        // 500 ms lets the slide finish; the shop's items are children of this menu, so buy and
        // back look them up there.
        idle(500);
        return menu;
    }

    private void buy(Scene menu, int product) {
        tap(menuItem(menu, 99 + product));
    }

    private float shopOnScreenY() {
        // Centred vertically; off screen it sits one screen height lower.
        return (GameActivity.gameScreenHeight - activity.shop.getHeightScaled()) / 2;
    }

    @Test
    public void theShopSlidesInTakesTheTapsAndBackSlidesItOut() {
        launchToMainMenu();
        Scene menu = openShop(shopButton);
        assertEquals(shopOnScreenY(), activity.shop.getY(), 0);
        tap(menuItem(menu, soundButton));
        // While the shop covers the menu, the sound item underneath ignores the tap.
        assertFalse(Constants.sharedPrefsGetter.getBoolean("SoundOff", false));

        IabHelper.setNextResponse(IabHelper.BILLING_RESPONSE_RESULT_OK);
        buy(menu, 2);
        tap(menuItem(menu, back));
        idle(500);
        assertEquals(shopOnScreenY() + GameActivity.gameScreenHeight, activity.shop.getY(), 0);
        // Product 2 with an OK response adds 100 game money, and the main menu's label shows it
        // after back.
        assertEquals("x 100", MainMenuScene.moneyLabel.getText());
        tap(menuItem(menu, soundButton));
        assertTrue(Constants.sharedPrefsGetter.getBoolean("SoundOff", false));

        // Play from the same menu, then the shop again from the game-over menu.
        tap(menuItem(menu, 0));
        Scene gameOverMenu = scoreAndFall().getChildScene();
        openShop(gameOverShopButton);
        assertEquals(shopOnScreenY(), activity.shop.getY(), 0);
        tap(menuItem(gameOverMenu, back));
        idle(500);
        assertEquals(shopOnScreenY() + GameActivity.gameScreenHeight, activity.shop.getY(), 0);
    }

    @Test
    public void aSkinIsBoughtWithGameMoneyThenSelectedAndTheNextPlayerWearsIt() {
        prefs().edit().putInt("GameMoney", 150).apply();
        launchToMainMenu();
        Scene menu = openShop(shopButton);
        Shop shop = activity.shop;
        buy(menu, 5);
        // Skin 5 costs 100: 150 - 100 = 50 left.
        assertEquals(50, Constants.sharedPrefsGetter.getInt("GameMoney", 0));
        assertTrue(Constants.sharedPrefsGetter.getBoolean("UserHasProduct5", false));
        assertEquals(1, shop.buttonProduct5.getAlpha(), 0);
        assertEquals(1, shop.buttonProduct5Image.getAlpha(), 0);
        assertFalse(shop.buttonProduct5Label.isVisible());
        // Buying does not select: the skin stays 0 until the next tap.
        assertEquals(0, Constants.sharedPrefsGetter.getInt("CurrentSkin", 0));

        buy(menu, 5);
        // Product 5 is stored as skin 1 and the marker moves under its button.
        assertEquals(1, Constants.sharedPrefsGetter.getInt("CurrentSkin", 0));
        assertEquals(centerX(shop.buttonProduct5), centerX(marker(menu)), 0.01);

        // The default skin costs nothing: the first tap buys it, the next selects it.
        buy(menu, 4);
        assertTrue(Constants.sharedPrefsGetter.getBoolean("UserHasProduct4", false));
        buy(menu, 4);
        assertEquals(0, Constants.sharedPrefsGetter.getInt("CurrentSkin", 0));
        assertEquals(centerX(shop.buttonProduct4), centerX(marker(menu)), 0.01);
        // Ends with skin 1 selected, the one the next game must use.
        buy(menu, 5);

        tap(menuItem(menu, back));
        idle(500);
        tap(menuItem(menu, 0));
        idle(100);
        int tile = ((GameScene) scene()).player.getCurrentTileIndex();
        // The new game's player shows one of the tiles 3 to 5, those the test expects for skin 1.
        assertTrue("tile " + tile, tile >= 3 && tile <= 5);
    }

    @Test
    public void tooLittleMoneyBuysMoneyFirstThenTheSkin() {
        prefs().edit().putInt("GameMoney", 30).apply();
        launchToMainMenu();
        Scene menu = openShop(shopButton);
        buy(menu, 5);
        // With 30 money and a price of 100, the tap launches a purchase of the money pack instead
        // of buying the skin.
        assertTrue(lastBillingCall().startsWith("launchPurchaseFlow com.lorrolix.avoidtherocks.products2:"));
        assertEquals(30, Constants.sharedPrefsGetter.getInt("GameMoney", 0));
        assertFalse(Constants.sharedPrefsGetter.getBoolean("UserHasProduct5", false));

        IabHelper.setNextResponse(IabHelper.BILLING_RESPONSE_RESULT_OK);
        buy(menu, 5);
        // The paid 100 goes straight into the skin: 30 + 100 - 100 = 30, so count and label stay
        // the same.
        assertEquals(30, Constants.sharedPrefsGetter.getInt("GameMoney", 0));
        assertTrue(Constants.sharedPrefsGetter.getBoolean("UserHasProduct5", false));
        assertEquals("x 30", activity.shop.moneyLabel.getText());
    }

    @Test
    public void anUnpaidContinueLeavesTheSkinSoldForGameMoney() {
        prefs().edit().putInt("GameMoney", 150).apply();
        tap(menuItem(playToGameOver().getChildScene(), gameOverContinueButton));
        assertTrue(lastBillingCall().startsWith("launchPurchaseFlow com.lorrolix.avoidtherocks.products5:"));
        buy(openShop(gameOverShopButton), 5);
        // The shop's later tap on product 5 buys the skin with game money rather than finishing
        // the continue's open purchase.
        assertEquals(50, Constants.sharedPrefsGetter.getInt("GameMoney", 0));
        assertTrue(Constants.sharedPrefsGetter.getBoolean("UserHasProduct5", false));
    }

    @Test
    public void livesMoneyAndNoAdsAreDeliveredOnlyWhenPaid() {
        launchToMainMenu();
        Scene menu = openShop(shopButton);
        for (int product = 1; product <= 3; product++) {
            buy(menu, product);
            assertTrue(lastBillingCall().startsWith("launchPurchaseFlow com.lorrolix.avoidtherocks.products" + product + ":"));
        }
        // With no response set beforehand the three launches deliver nothing.
        assertEquals(0, Constants.sharedPrefsGetter.getInt("Lives", 0));
        assertEquals(0, Constants.sharedPrefsGetter.getInt("GameMoney", 0));
        assertFalse(Constants.sharedPrefsGetter.getBoolean("NoAds", false));

        IabHelper.setNextResponse(IabHelper.BILLING_RESPONSE_RESULT_OK);
        buy(menu, 1);
        assertEquals(10, Constants.sharedPrefsGetter.getInt("Lives", 0));
        assertEquals("x 10", MainMenuScene.lifeLabel.getText());
        assertEquals("x 10", activity.shop.livesLabel.getText());

        // The test expects the money pack to arrive for response 7 as well.
        IabHelper.setNextResponse(7);
        buy(menu, 2);
        assertEquals(100, Constants.sharedPrefsGetter.getInt("GameMoney", 0));

        IabHelper.setNextResponse(IabHelper.BILLING_RESPONSE_RESULT_OK);
        buy(menu, 3);
        assertTrue(Constants.sharedPrefsGetter.getBoolean("NoAds", false));
        List<String> revMob = revMobCalls();
        // Buying no ads also hides the banner already shown.
        assertEquals("hideBanner", revMob.get(revMob.size() - 1));
    }

    private static float centerX(Sprite sprite) {
        return sprite.getX() + sprite.getWidthScaled() / 2;
    }

    /** The selected-skin marker is the one entity of the shop at z-index 11. */
    private static Sprite marker(Scene menu) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            Entity child = menu.getChildByIndex(i);
            // The first child at z-index 11 is taken; null when there is none.
            if (child.getZIndex() == 11) {
                return (Sprite) child;
            }
        }
        return null;
    }
}
