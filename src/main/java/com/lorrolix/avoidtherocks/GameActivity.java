/*
 * Boots the game through AndEngine's lifecycle, which calls onCreateEngineOptions,
 * onCreateResources, onCreateScene and onPopulateScene in that order. The first step stores the
 * screen size and scale factor in statics and opens the shared preferences that later code reads
 * through Constants, so it must run before any scene or resource is built. Resources, billing, ads
 * and the Facebook helper come next, then the splash scene, which a one-shot two-second timer
 * replaces with the main menu. The remaining methods pass the back key, app pauses and menu
 * buttons on to the current scene, the store and the ad library.
 */
package com.lorrolix.avoidtherocks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.facebook.UiLifecycleHelper;
import com.lorrolix.avoidtherocks.util.IabHelper;
import com.revmob.RevMob;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start: sets the screen, the scale factor and the preferences before anything is built, then
 * hands the scenes to the SceneManager.
 */
public class GameActivity extends BaseGameActivity {
    /** The screen width that the art is made for. */
    private static final float artWidth = 1440f;

    /**
     * Set in onCreateEngineOptions so other classes can reach the running activity; it is null
     * until then.
     */
    public static GameActivity gameActivity;
    public static int gameScreenWidth;
    public static int gameScreenHeight;

    public Shop shop;
    public boolean shopIsOnScreen;
    public boolean alreadyAddedShopItens;
    public boolean pauseIsOnScreen;
    public int productToBuy;

    public IabHelper mHelper;
    public RevMob revMob;
    public UiLifecycleHelper uiHelper;

    private Camera camera;

    @Override
    public EngineOptions onCreateEngineOptions() {
        gameActivity = this;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        gameScreenWidth = displayMetrics.widthPixels;
        gameScreenHeight = displayMetrics.heightPixels;
        // Float division keeps the fraction: a 1080-px-wide screen gives 1080 / 1440 = 0.75.
        Constants.scaleFactor = gameScreenWidth / artWidth;

        Constants.sharedPrefsGetter = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        Constants.sharedPrefsEditor = Constants.sharedPrefsGetter.edit();
        // Counts launches: each call adds one to the stored value, which starts from 0 on a first
        // run.
        Constants.sharedPrefsEditor.putInt("TimesOpened", Constants.sharedPrefsGetter.getInt("TimesOpened", 0) + 1).apply();

        // The camera spans the device's own pixel size, so scene coordinates match screen pixels.
        camera = new Camera(0, 0, gameScreenWidth, gameScreenHeight);
        return new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());

        mHelper = new IabHelper(this, Constants.googlePlayKey);
        revMob = RevMob.start(this, Constants.revmobId);
        // The banner is skipped once the NoAds flag has been stored as true.
        if (!Constants.sharedPrefsGetter.getBoolean("NoAds", false)) {
            revMob.showBanner(this, Constants.revmobBannerPlacement);
        }
        uiHelper = new UiLifecycleHelper(this);

        // The engine waits for this callback before it asks for the scene.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        // Fires once after two seconds of engine time: the handler unregisters itself before it
        // switches to the main menu, so it never runs again.
        mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMainMenuScene();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running game gets the pause panel, and only when the panel is not already
        // showing, so a second pause doesn't move it again.
        if (GameLibrary.gameState == GameLibrary.GS_PLAYING && !pauseIsOnScreen) {
            SceneManager.getInstance().gameScene.pause.movePause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
        }
        return false;
    }

    public void buttonRateClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void buttonMoreGameClicked() {
        revMob.openAdLink(this, Constants.revmobLinkPlacement);
    }

    public void buttonOurGamesClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Lorrolix")));
    }

    public void buttonSoundClicked() {
        // A missing key reads as false, so sound starts on and each call flips the stored flag.
        Constants.sharedPrefsEditor.putBoolean("SoundOff", !Constants.sharedPrefsGetter.getBoolean("SoundOff", false)).apply();
    }
}
