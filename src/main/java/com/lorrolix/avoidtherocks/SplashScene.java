/*
 * Shows one splash image stretched over the whole screen until the main menu replaces it; back
 * ends the process, and disposeScene frees the sprite before the scene itself.
 */
package com.lorrolix.avoidtherocks;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {
    private Sprite splash;

    @Override
    public void createScene() {
        splash = new Sprite(0, 0, resourcesManager.textureSplashRegion, vbom);
        // Stretched from the top-left corner over the whole screen.
        splash.setScaleCenter(0, 0);
        // Each axis gets its own factor, so a 720-px-wide image on a 1080-px screen scales by 1.5
        // whatever its height.
        splash.setScale(GameActivity.gameScreenWidth / splash.getWidth(), GameActivity.gameScreenHeight / splash.getHeight());
        attachChild(splash);
    }

    @Override
    public void onBackKeyPressed() {
        System.exit(0);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        splash.detachSelf();
        splash.dispose();
        this.detachSelf();
        this.dispose();
    }
}
