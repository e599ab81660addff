/*
 * Checks the main menu's store, ad and sound buttons and the pause panel that an app pause brings
 * in during play. The pause helper starts a game, pauses and resumes the activity through its
 * controller, waits for the slide, and returns the panel's buttons in child order, resume first
 * and menu second, for the tests to tap.
 */
package com.lorrolix.avoidtherocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;

public class MainMenuAndPauseTest extends GameTest {
    /**
     * Menu item ids of the main menu; 0 is Play and 1 the shop.
     */
    private static final int rate = 2, moreGames = 3, ourGames = 4, sound = 5;

    @Test
    public void rateMoreGamesAndOurGamesOpenTheStoreAndTheAdLink() {
        launchToMainMenu();
        Scene menu = scene().getChildScene();
        tap(menuItem(menu, rate));
        assertEquals("market://details?id=com.lorrolix.avoidtherocks", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(menuItem(menu, moreGames));
        assertTrue(revMobCalls().contains("openAdLink " + Constants.revmobLinkPlacement));
        tap(menuItem(menu, ourGames));
        assertEquals("market://search?q=pub:Lorrolix", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSoundToggleSilencesTheSoundsAndRebuildsItsButton() {
        launchToMainMenu();
        Scene menu = scene().getChildScene();
        tap(menuItem(menu, sound));
        assertTrue(Constants.sharedPrefsGetter.getBoolean("SoundOff", false));
        assertSame(ResourcesManager.getInstance().buttonSoundOffRegion, menuItem(menu, sound).getTextureRegion());
        // With sound off the click sound must not play for the tap itself.
        assertFalse(Constants.buttonClick.isPlaying());

        tap(menuItem(menu, sound));
        assertFalse(Constants.sharedPrefsGetter.getBoolean("SoundOff", false));
        assertSame(ResourcesManager.getInstance().buttonSoundOnRegion, menuItem(menu, sound).getTextureRegion());
        assertTrue(Constants.buttonClick.isPlaying());
        // Counting items with the sound id shows the button was replaced, not stacked on the old
        // one.
        int soundButtons = 0;
        for (int i = 0; i < menu.getChildCount(); i++) {
            Entity child = menu.getChildByIndex(i);
            soundButtons += child instanceof SpriteMenuItem && ((SpriteMenuItem) child).getID() == sound ? 1 : 0;
        }
        assertEquals(1, soundButtons);
    }

    /** Starts a game, then the app is paused and resumed: the pause panel slides in. */
    private List<ButtonSprite> pauseDuringPlay() {
        GameScene game = startGame();
        // Pausing the activity runs GameActivity.onPause, which brings the panel in during play;
        // 500 ms then lets the slide finish.
        controller.pause().resume();
        idle(500);
        Pause pause = game.pause;
        assertTrue(activity.pauseIsOnScreen);
        // Centred vertically: a panel 800 px tall on a 1920 px screen sits at (1920 - 800) / 2 =
        // 560.
        assertEquals((GameActivity.gameScreenHeight - pause.getHeightScaled()) / 2, pause.getY(), 0);
        List<ButtonSprite> resumeAndMenu = new ArrayList<>();
        Scene panel = game.getChildScene();
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildByIndex(i) instanceof ButtonSprite) {
                resumeAndMenu.add((ButtonSprite) panel.getChildByIndex(i));
            }
        }
        return resumeAndMenu;
    }

    @Test
    public void pausingDuringPlaySlidesThePanelInAndResumeSlidesItOut() {
        List<ButtonSprite> buttons = pauseDuringPlay();
        GameScene game = (GameScene) scene();
        Pause pause = game.pause;
        // A child scene is drawn after its parent's children, the cave among them, and in its own children's order:
        // the background first, under the buttons that pauseDuringPlay found there.
        assertSame(game, game.cave.caveRightWall.getParent());
        assertSame(pause, game.getChildScene().getChildByIndex(0));
        tap(buttons.get(0));
        idle(500);
        assertFalse(activity.pauseIsOnScreen);
        // Resume sends the panel one screen height above its centred place.
        assertEquals((GameActivity.gameScreenHeight - pause.getHeightScaled()) / 2 - GameActivity.gameScreenHeight, pause.getY(), 0);
    }

    @Test
    public void thePanelsMenuReturnsToTheMainMenuWhoseButtonsWork() {
        // The second button of the panel is the menu button.
        tap(pauseDuringPlay().get(1));
        assertTrue(scene() instanceof MainMenuScene);
        // The store button works after the way back, so the returned menu's items still take taps.
        tap(menuItem(scene().getChildScene(), rate));
        assertEquals("market://details?id=com.lorrolix.avoidtherocks", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
