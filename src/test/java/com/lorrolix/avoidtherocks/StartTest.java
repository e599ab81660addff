/*
 * Checks start-up: with 3 lives and 42 money put in the preferences before launch, the splash
 * scene comes first and is the scene manager's current scene. After 2100 ms of idling, the main
 * menu scene is current, and its child scene holds the title text and buttons with ids 0 to 5. The
 * labels read "x 3" and "x 42", and TimesOpened is 1.
 */
package com.lorrolix.avoidtherocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void launchShowsTheSplashThenTheMainMenu() {
        prefs().edit().putInt("Lives", 3).putInt("GameMoney", 42).apply();
        launch();
        assertTrue(scene() instanceof SplashScene);
        assertSame(scene(), SceneManager.getInstance().getCurrentScene());

        idle(2100);
        assertTrue(scene() instanceof MainMenuScene);
        assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
        Scene menu = scene().getChildScene();
        boolean title = false;
        for (int i = 0; i < menu.getChildCount(); i++) {
            // The |= keeps the flag true once any child is the title text; the loop never stops
            // early.
            title |= menu.getChildByIndex(i) instanceof Text && "Avoid The Rocks".equals(((Text) menu.getChildByIndex(i)).getText());
        }
        assertTrue(title);
        for (int id = 0; id <= 5; id++) {
            assertNotNull("button " + id, menuItem(menu, id));
        }
        assertEquals("x 3", MainMenuScene.lifeLabel.getText());
        assertEquals("x 42", MainMenuScene.moneyLabel.getText());
        assertEquals(1, Constants.sharedPrefsGetter.getInt("TimesOpened", 0));
    }
}
