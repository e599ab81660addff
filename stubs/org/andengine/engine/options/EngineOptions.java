/* Stand-in for AndEngine's EngineOptions (GLES2 API): kept as given; only the camera is used. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    public enum ScreenOrientation { PORTRAIT_FIXED }

    private final Camera camera;

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        camera = pCamera;
    }

    public Camera getCamera() { return camera; }
}
