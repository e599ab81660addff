/*
 * Shared base of the tests: it launches the activity under Robolectric, resets static state that a
 * previous test left, and moves the paused main looper forward in 17 ms steps, about one frame at
 * 60 fps, while sending touches straight to the engine. The helpers build on each other: launch,
 * the main menu after the splash, the Play button, the starting tap, flying until a point, then
 * falling until the game-over scene. Scenes and menu items are found through the engine's current
 * scene and child ids, and billing and ad calls are read back from the log under their tags.
 */
package com.lorrolix.avoidtherocks;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Each test is a new launch of the game, driven by taps and Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    protected void launch() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        // Robolectric keeps the app's static state between the tests of one JVM; a new process starts without it.
        ReflectionHelpers.setField(SceneManager.getInstance(), "engine", activity.getEngine());
        // Reset for the same reason: a counter kept in a static survives from the previous test.
        Constants.timesPlayed = 0;
    }

    protected void launchToMainMenu() {
        launch();
        // 2100 ms covers the splash scene's two-second timer with 100 ms to spare.
        idle(2100);
    }

    /** A new launch, then the main menu's Play button: the game scene, not started yet. */
    protected GameScene playFromMainMenu() {
        launchToMainMenu();
        // Id 0 in the main menu is Play.
        tap(menuItem(scene().getChildScene(), 0));
        return (GameScene) scene();
    }

    /** From the main menu's Play button to a game whose first tap has started it. */
    protected GameScene startGame() {
        GameScene game = playFromMainMenu();
        // A tap within the first second leaves the game unstarted, as PlayTest shows, so the wait
        // is 1100 ms.
        idle(1100);
        tap(540, 1500);
        return game;
    }

    protected static float playerCenterY(GameScene game) {
        // Box2D positions are in metres; times 32 gives scene pixels, the same ratio the tests use
        // for velocities.
        return game.player.body.getPosition().y * 32;
    }

    /** Plays frame by frame, flapping each time the falling player's centre passes below the given height. */
    protected void fly(GameScene game, float flapBelowY, long maxMillis, BooleanSupplier done) {
        for (long t = 0; t < maxMillis && !done.getAsBoolean(); t += 17) {
            idle(17);
            // Flap only while the game is still shown, the centre is below the line (y grows
            // downward) and the body is moving down, so each fall gets one tap rather than one per
            // frame.
            if (scene() == game && playerCenterY(game) > flapBelowY && game.player.body.getLinearVelocity().y > 0) {
                tap(540, 1500);
            }
        }
    }

    /** Plays on without a tap until the game-over scene shows. */
    protected void fall(long maxMillis) {
        for (long t = 0; t < maxMillis && !(scene() instanceof GameOverScene); t += 17) {
            idle(17);
        }
    }

    /** Starts the shown game, scores a point at a wall, then falls until the game-over scene shows. */
    protected GameOverScene scoreAndFall() {
        GameScene game = (GameScene) scene();
        idle(1100);
        tap(540, 1500);
        int score = game.hudProperties.score;
        // Compared with the score at the start, so this also works after a continue that keeps
        // earlier points.
        fly(game, 1000, 3000, () -> game.hudProperties.score > score);
        fall(5000);
        return (GameOverScene) scene();
    }

    protected GameOverScene playToGameOver() {
        playFromMainMenu();
        return scoreAndFall();
    }

    /** The preferences that GameActivity opens, to set before a launch. */
    protected static SharedPreferences prefs() {
        // The file name is the package name, as GameActivity uses getPackageName(), so values
        // written here are read by the next launch.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.lorrolix.avoidtherocks", Context.MODE_PRIVATE);
    }

    protected Scene scene() {
        return activity.getEngine().getScene();
    }

    protected void idle(long millis) {
        // The tests rely on this to advance the engine's frames and timers, running every task due
        // within the span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void tap(float x, float y) {
        // A down then an up at the same point, so handlers that act on either one see a complete
        // tap.
        activity.getEngine().onTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_DOWN, 0, null));
        activity.getEngine().onTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_UP, 0, null));
    }

    /** Taps the middle of a shape scaled from its top-left corner. */
    protected void tap(RectangularShape shape) {
        // Scene coordinates of the top-left corner plus half the scaled size land in the middle
        // whatever the scale.
        tap(shape.getSceneX() + shape.getWidthScaled() / 2, shape.getSceneY() + shape.getHeightScaled() / 2);
    }

    protected static SpriteMenuItem menuItem(Scene menu, int id) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            Entity child = menu.getChildByIndex(i);
            if (child instanceof SpriteMenuItem && ((SpriteMenuItem) child).getID() == id) {
                return (SpriteMenuItem) child;
            }
        }
        // Null when no child has the id, so a following tap fails with a NullPointerException.
        return null;
    }

    /** What the billing stand-in was last asked, as it logs it. */
    protected static String lastBillingCall() {
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("IabHelper");
        // Throws if nothing has been logged under that tag yet.
        return calls.get(calls.size() - 1).msg;
    }

    /** What the RevMob stand-in was asked, as it logs it. */
    protected static List<String> revMobCalls() {
        return ShadowLog.getLogsForTag("RevMob").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
