/* Stand-in for AndEngine's Camera (GLES2 API): it shows the screen 1:1; it holds the HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
    private HUD hud;

    /**
     * The bounds are dropped; AndEngine's Camera keeps them.
     */
    public Camera(float pX, float pY, float pWidth, float pHeight) {
    }

    public HUD getHUD() { return hud; }
    public void setHUD(HUD pHUD) { hud = pHUD; }
}
