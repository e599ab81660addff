/*
 * Drives the game-over menu through real play: each test launches, plays to the game-over scene
 * with GameTest's helpers, taps a menu item by its id, then checks the scene shown, the
 * preferences and the logged billing and ad calls. The prompts that follow a game over depend on
 * the TimesOpened count stored before launch, which the launch itself raises by one.
 */
package com.lorrolix.avoidtherocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorrolix.avoidtherocks.util.IabHelper;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameOverTest extends GameTest {
    /**
     * Menu item ids of the game-over menu; id 3 is its shop button, used in ShopTest.
     */
    private static final int facebook = 0, retry = 1, continueGame = 2, rate = 4, moreGames = 5, ourGames = 6;

    @Test
    public void retryStartsANewGameFromZeroOnlyOnce() {
        GameOverScene over = playToGameOver();
        SpriteMenuItem retryButton = menuItem(over.getChildScene(), retry);
        tap(retryButton);
        GameScene game = (GameScene) scene();
        assertEquals(0, game.hudProperties.score);

        // A second click through the old game-over menu must return false and leave the new game
        // in place, so retry acts only once.
        assertFalse(over.onMenuItemClicked((MenuScene) over.getChildScene(), retryButton, 0, 0));
        assertSame(game, scene());
    }

    @Test
    public void continueWithLivesSpendsOneAndResumesFromTheScore() {
        prefs().edit().putInt("Lives", 3).apply();
        tap(menuItem(playToGameOver().getChildScene(), continueGame));
        assertEquals(2, Constants.sharedPrefsGetter.getInt("Lives", 0));
        GameScene game = (GameScene) scene();
        // The continued game keeps the one point earned before the fall.
        assertEquals(1, game.hudProperties.score);
        assertEquals("1", game.hudProperties.scoreLabel.getText());
    }

    @Test
    public void continueWithoutLivesBuysLivesThroughBillingThenResumesFromTheScore() {
        GameOverScene over = playToGameOver();
        tap(menuItem(over.getChildScene(), continueGame));
        // With no lives the continue button opens a purchase of products5 instead; no response has
        // been set, so nothing is delivered and the game-over scene stays.
        assertTrue(lastBillingCall().startsWith("launchPurchaseFlow com.lorrolix.avoidtherocks.products5:"));
        assertSame(over, scene());
        assertEquals(0, Constants.sharedPrefsGetter.getInt("Lives", 0));

        IabHelper.setNextResponse(IabHelper.BILLING_RESPONSE_RESULT_OK);
        // This tap gets the OK response set just before it, so the purchase completes and the
        // continue goes ahead.
        tap(menuItem(over.getChildScene(), continueGame));
        assertEquals(9, Constants.sharedPrefsGetter.getInt("Lives", 0));
        assertEquals("x 9", GameOverScene.livesLabel.getText());
        assertEquals(1, ((GameScene) scene()).hudProperties.score);
    }

    @Test
    public void facebookSharesTheStoreLinkAndTracksThePendingCall() {
        tap(menuItem(playToGameOver().getChildScene(), facebook));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the public Play Store page built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.lorrolix.avoidtherocks", share.getStringExtra(Intent.EXTRA_TEXT));
        assertSame(share, activity.uiHelper.getPendingDialogCall().getRequestIntent());
    }

    @Test
    public void rateMoreGamesAndOurGamesOpenTheStoreAndTheAdLink() {
        GameOverScene over = playToGameOver();
        tap(menuItem(over.getChildScene(), rate));
        assertEquals("market://details?id=com.lorrolix.avoidtherocks", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(menuItem(over.getChildScene(), moreGames));
        assertTrue(revMobCalls().contains("openAdLink " + Constants.revmobLinkPlacement));
        tap(menuItem(over.getChildScene(), ourGames));
        assertEquals("market://search?q=pub:Lorrolix", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSecondGameOverAsksForARatingThenTheFirstShowsTheFullScreenAd() {
        // Stored as 1 so that the launch raises it to 2; on a first launch, count 1, neither
        // prompt nor ad appears.
        prefs().edit().putInt("TimesOpened", 1).apply();
        GameOverScene over = playToGameOver();
        // The first game over of this launch shows the ad and no dialog; the rating prompt waits
        // for the second.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(revMobCalls().contains("showFullscreen " + Constants.revmobFullscreenPlacement));

        tap(menuItem(over.getChildScene(), retry));
        scoreAndFall();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulations!", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) lets the main looper run any work the click left pending before the checks.
        idle(0);
        assertTrue(Constants.sharedPrefsGetter.getBoolean("ShouldNotRateLater", false));
        assertEquals("market://details?id=com.lorrolix.avoidtherocks", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void onceRatedTheSecondGameOverOffersLivesOrMoney() {
        prefs().edit().putInt("TimesOpened", 1).putBoolean("ShouldNotRateLater", true).apply();
        tap(menuItem(playToGameOver().getChildScene(), retry));
        scoreAndFall();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The offer is drawn at random, so the title tells which product the positive button buys:
        // lives map to products1, otherwise money to products2.
        String product = shadowOf(dialog).getTitle().toString().contains("lives") ? "products1" : "products2";
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(lastBillingCall().startsWith("launchPurchaseFlow com.lorrolix.avoidtherocks." + product + ":"));
    }

    @Test
    public void aFirstLaunchShowsNeitherPromptNorAd() {
        tap(menuItem(playToGameOver().getChildScene(), retry));
        scoreAndFall();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Any full-screen request counts, whatever its placement.
        assertFalse(revMobCalls().stream().anyMatch(call -> call.startsWith("showFullscreen")));
    }
}
