/* Stand-in for AndEngine's TouchEvent (GLES2 API): a touch in scene coordinates. */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    private float x, y;
    private int action;

    /**
     * The pointer ID and MotionEvent are ignored here; AndEngine stores both on the event.
     */
    public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.x = pX;
        touchEvent.y = pY;
        touchEvent.action = pAction;
        return touchEvent;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public boolean isActionDown() { return action == ACTION_DOWN; }
    public boolean isActionUp() { return action == ACTION_UP; }
}
