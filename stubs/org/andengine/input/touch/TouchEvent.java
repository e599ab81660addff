/* Stand-in for AndEngine's TouchEvent (GLES2 API): a touch in scene coordinates. */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    private float x, y;
    private int action, pointerId;
    private MotionEvent motionEvent;

    public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.x = pX;
        touchEvent.y = pY;
        touchEvent.action = pAction;
        touchEvent.pointerId = pPointerID;
        touchEvent.motionEvent = pMotionEvent;
        return touchEvent;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public int getAction() { return action; }
    public int getPointerID() { return pointerId; }
    public MotionEvent getMotionEvent() { return motionEvent; }
    public boolean isActionDown() { return action == ACTION_DOWN; }
    public boolean isActionUp() { return action == ACTION_UP; }
}
