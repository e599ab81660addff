/* Stand-in for AndEngine's BaseGameActivity (GLES2 API): runs the game's life-cycle steps in onCreate (the real engine waits
   for its GL surface; here there is none), starts the engine on resume and stops it on pause. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = onCreateEngine(onCreateEngineOptions());
        // The scene is set only once population finishes; AndEngine's BaseGameActivity sets it as
        // soon as onCreateScene reports it, before populating.
        try {
            onCreateResources(() -> step(() -> onCreateScene(pScene -> step(() -> onPopulateScene(pScene, () -> mEngine.setScene(pScene))))));
        } catch (Exception e) {
            // A failing step crashes onCreate here; AndEngine's BaseGameActivity logs the failure
            // instead.
            throw new IllegalStateException(e);
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    private static void step(Step pStep) {
        try {
            pStep.run();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    public Engine getEngine() { return mEngine; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
    public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
    public FontManager getFontManager() { return mEngine.getFontManager(); }
}
