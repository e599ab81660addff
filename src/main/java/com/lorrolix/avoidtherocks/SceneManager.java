/*
 * A single shared manager that switches the engine between the splash, menu, game and game-over
 * scenes. Each create method loads that scene's resources, builds the scene and shows it through
 * setScene, then disposes the scene it replaces, which unloads that scene's resources and clears
 * its field. The new scene is always shown before the old one is disposed. Each dispose method
 * uses its field without checking it, so it only works after the matching create. Leaving the game
 * for the menu or game over also removes any shop elements the activity has added.
 */
package com.lorrolix.avoidtherocks;

import android.util.Log;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
	//---------------------------------------------
	// SCENES
	//---------------------------------------------
	
	public BaseScene mainMenuScene;
    public GameScene gameScene;
	public BaseScene gameOverScene;
    private BaseScene splashScene;
	
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

    private static final SceneManager INSTANCE = new SceneManager();

    /**
     * Starts as SCENE_SPLASH and changes only through setScene.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	
	private BaseScene currentScene;
	
	/**
	 * This is read once, when INSTANCE is built during class initialisation, so ResourcesManager's
	 * engine must already be set by then.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;
	
	public enum SceneType
	{
        SCENE_SPLASH,
		SCENE_GAME,
		SCENE_GAME_OVER,
		SCENE_MENU
	}

    /**
     * Keeps the engine, currentScene and currentSceneType in agreement. Every scene switch after
     * the splash goes through here.
     */
    public void setScene(BaseScene scene) {

		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
		
	}

    /**
     * The splash goes to the engine through the creation callback instead of setScene, so
     * currentSceneType keeps its initial value here.
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    private void disposeSplashScene() {
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;

    }

	/**
	 * The menu is put on screen before the splash is disposed. After that the shop graphics are
	 * loaded and a Shop is created on the activity.
	 */
	public void createMainMenuScene() {
        Log.e("createMainMenuScene", "ok");
		ResourcesManager.getInstance().loadMenuResources();
		mainMenuScene = new MainMenuScene();
		setScene(mainMenuScene);
        disposeSplashScene();
        ResourcesManager.getInstance().loadShopGraphics();
        GameActivity.gameActivity.shop = new Shop(GameActivity.gameActivity.getVertexBufferObjectManager());
	}

    //When back pressed when playing Game Scene
    public void createMainMenuSceneFromGameScene(){
        Log.e("createMainMenuSceneFromGameScene", "ok");
        // The flag is cleared after removal so the shop elements are not removed twice.
        if(GameActivity.gameActivity.alreadyAddedShopItens){
            GameActivity.gameActivity.shop.removeShopElements();
            GameActivity.gameActivity.alreadyAddedShopItens = false;
        }
        ResourcesManager.getInstance().loadMenuResources();
        mainMenuScene = new MainMenuScene();
        setScene(mainMenuScene);
        disposeGameScene();
    }

    //When in Game Over Scene and back pressed
    public void createMainMenuSceneFromGameOver() {
        if(GameActivity.gameActivity.alreadyAddedShopItens){
            GameActivity.gameActivity.shop.removeShopElements();
            GameActivity.gameActivity.alreadyAddedShopItens = false;
        }
        ResourcesManager.getInstance().loadMenuResources();
        mainMenuScene = new MainMenuScene();
        setScene(mainMenuScene);
        // As on the other paths, the game over scene is disposed once the menu is showing.
        disposeGameOverScene();
    }

	public void disposeMenuScene() {
		ResourcesManager.getInstance().unloadMenuResources();
		// mainMenuScene must be non-null here; createGameScene calls this only after a menu has
		// been created.
		mainMenuScene.disposeScene();
		mainMenuScene = null;

	}
	
	public void createGameScene() {
        Log.e("createGameScene", "ok");
		ResourcesManager.getInstance().loadGameResources();
		gameScene = new GameScene();
		setScene(gameScene);
		disposeMenuScene();
	}

    public void createGameSceneFromGameOver() {
        ResourcesManager.getInstance().loadGameResources();
        gameScene = new GameScene();
        setScene(gameScene);
        // Gets rid of the game-over scene that "play again" leaves behind, once the new game scene
        // is showing.
        disposeGameOverScene();
    }

	public void disposeGameScene() {
        Log.e("disposeGameScene", "ok");
        ResourcesManager.getInstance().unloadGameResources();
        gameScene.disposeScene();
        gameScene = null;
	}
	
	public void createGameOverScene() {
        Log.e("createGameOverScene", "ok");
        if(GameActivity.gameActivity.alreadyAddedShopItens){
            GameActivity.gameActivity.shop.removeShopElements();
            GameActivity.gameActivity.alreadyAddedShopItens = false;
        }
		ResourcesManager.getInstance().loadGameOverResources();
        gameOverScene = new GameOverScene();
        setScene(gameOverScene);
        // The game scene is disposed only after the game-over scene is showing, so the engine
        // never has a disposed scene set.
        disposeGameScene();
	}
	
	public void disposeGameOverScene() {
		ResourcesManager.getInstance().unloadGameOverResources();
		gameOverScene.disposeScene();
		gameOverScene = null;
	}
	
	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------
	
	public static SceneManager getInstance() {
		return INSTANCE;
	}
	
	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}
	
	public BaseScene getCurrentScene() {
		return currentScene;
	}
	
}
