/* Stand-in for AndEngine's Engine (GLES2 API): no GL and no thread of its own; start() runs a frame every 1/60 s on the main Looper. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    private final Camera camera;
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final MusicManager musicManager = new MusicManager();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::onFrame;
    private Scene scene;
    private boolean running;
    private long startTime, lastFrameTime, frames;

    public Engine(EngineOptions pEngineOptions) {
        camera = pEngineOptions.getCamera();
    }

    public Scene getScene() { return scene; }
    public void setScene(Scene pScene) { scene = pScene; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return vertexBufferObjectManager; }
    public TextureManager getTextureManager() { return textureManager; }
    public FontManager getFontManager() { return fontManager; }
    public MusicManager getMusicManager() { return musicManager; }
    public void registerUpdateHandler(IUpdateHandler h) { updateHandlers.add(h); }
    public void unregisterUpdateHandler(IUpdateHandler h) { updateHandlers.remove(h); }
    /** Runs between two frames on the main Looper, the thread that runs the updates. */
    public void runOnUpdateThread(Runnable pRunnable) { handler.post(pRunnable); }

    public void start() {
        if (!running) {
            running = true;
            startTime = lastFrameTime = SystemClock.uptimeMillis();
            frames = 1;
            handler.postAtTime(frame, startTime + 1000 / 60);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void onFrame() {
        long now = SystemClock.uptimeMillis();
        onUpdate((now - lastFrameTime) / 1000f);
        lastFrameTime = now;
        if (running) {
            // Each frame is timed from startTime, not from the last frame, so lateness does not
            // add up. The second frame is due at startTime + 2 * 1000 / 60 = 33 ms and the third
            // at 50 ms. A late frame still passes its real elapsed time, so its update step is
            // larger. AndEngine's base Engine instead updates as often as its own update thread
            // can.
            handler.postAtTime(frame, startTime + ++frames * 1000 / 60);
        }
    }

    /** The engine's handlers, then the camera's HUD, then the scene. */
    public void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler h : new ArrayList<>(updateHandlers)) {
            h.onUpdate(pSecondsElapsed);
        }
        if (camera.getHUD() != null) {
            camera.getHUD().onUpdate(pSecondsElapsed);
        }
        if (scene != null) {
            scene.onUpdate(pSecondsElapsed);
        }
    }

    /** The camera's HUD first, then the scene; the camera shows the screen 1:1, so scene and screen coordinates agree. */
    public boolean onTouchEvent(TouchEvent pTouchEvent) {
        if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(pTouchEvent)) {
            return true;
        }
        return scene != null && scene.onSceneTouchEvent(pTouchEvent);
    }
}
