/* Stand-in for AndEngine's Scene (GLES2 API): background, child scene, touch areas and touch listener; no drawing. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private IBackground background;
    /**
     * Only stored and never read here; AndEngine's Scene skips drawing its background when this is
     * false.
     */
    private boolean backgroundEnabled = true;
    private Scene childScene;
    private IOnSceneTouchListener onSceneTouchListener;
    private final List<RectangularShape> touchAreas = new ArrayList<>();

    public Scene() {
        super(0, 0);
    }

    public void setBackground(IBackground pBackground) { background = pBackground; }
    public void setBackgroundEnabled(boolean pEnabled) { backgroundEnabled = pEnabled; }

    public Scene getChildScene() { return childScene; }
    public void setChildScene(Scene pChildScene) { childScene = pChildScene; }

    public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { onSceneTouchListener = pListener; }
    public void registerTouchArea(RectangularShape pTouchArea) { touchAreas.add(pTouchArea); }
    public boolean unregisterTouchArea(RectangularShape pTouchArea) { return touchAreas.remove(pTouchArea); }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    /** The child scene first, then the touch areas under the point (last registered first), then the listener. */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (childScene != null && childScene.onSceneTouchEvent(pSceneTouchEvent)) {
            return true;
        }
        float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            RectangularShape area = touchAreas.get(i);
            float[] local = area.convertSceneToLocalCoordinates(x, y);
            if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                return true;
            }
        }
        return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }
}
