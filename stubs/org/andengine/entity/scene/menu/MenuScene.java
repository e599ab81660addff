/* Stand-in for AndEngine's MenuScene (GLES2 API): a touch that goes down and up over one item clicks it. */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
    private final List<IMenuItem> menuItems = new ArrayList<>();
    private IOnMenuItemClickListener onMenuItemClickListener;
    private IMenuItem selectedMenuItem;

    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
    }

    public MenuScene(Camera pCamera) {
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener pListener) { onMenuItemClickListener = pListener; }

    public void addMenuItem(IMenuItem pMenuItem) {
        menuItems.add(pMenuItem);
        attachChild((Entity) pMenuItem);
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
        IMenuItem touched = null;
        for (int i = menuItems.size() - 1; i >= 0 && touched == null; i--) {
            if (((RectangularShape) menuItems.get(i)).contains(x, y)) {
                touched = menuItems.get(i);
            }
        }
        // Moves are ignored here, and a click needs the down and the up over the same item.
        // AndEngine's MenuScene also selects the item under a move, and it clicks whichever item
        // the up lands on.
        if (pSceneTouchEvent.isActionDown()) {
            selectedMenuItem = touched;
        } else if (pSceneTouchEvent.isActionUp()) {
            IMenuItem clicked = selectedMenuItem;
            selectedMenuItem = null;
            if (clicked != null && clicked == touched && onMenuItemClickListener != null) {
                float[] local = ((RectangularShape) touched).convertSceneToLocalCoordinates(x, y);
                return onMenuItemClickListener.onMenuItemClicked(this, touched, local[0], local[1]);
            }
        }
        return touched != null;
    }
}
