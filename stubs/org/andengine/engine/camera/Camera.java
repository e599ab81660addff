/* Stand-in for AndEngine's Camera (GLES2 API): the visible area and its HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
    private final float width, height;
    private HUD hud;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        width = pWidth;
        height = pHeight;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public HUD getHUD() { return hud; }
    public void setHUD(HUD pHUD) { hud = pHUD; }
}
