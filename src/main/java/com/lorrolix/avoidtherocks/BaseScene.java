/*
 * Base for the game's scenes. The constructor copies the engine, activity, vertex buffer manager
 * and camera from the ResourcesManager singleton, then calls createScene, so each subclass builds
 * its content during construction. Subclasses also supply back-key handling, their SceneManager
 * type and their disposal.
 */
package com.lorrolix.avoidtherocks;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected Camera camera;

    public BaseScene() {
        this.resourcesManager	= ResourcesManager.getInstance();
        this.engine				= resourcesManager.engine;
        this.activity			= resourcesManager.activity;
        this.vbom				= resourcesManager.vbom;
        this.camera				= resourcesManager.camera;
        // createScene runs inside this constructor, before a subclass's own field initializers.
        // Any subclass field with an initializer is therefore reset to that value after
        // createScene returns. The shared references are assigned first so that createScene can
        // use them.
        createScene();
    }

    /**************************************************************************************************************
     * Abstract Methods
     **************************************************************************************************************/
    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();

}
