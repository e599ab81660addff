/* Stand-in for AndEngine's RectangularShape (GLES2 API): size, scale centre, bounds and touch; no drawing. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity {
    protected float mWidth, mHeight;
    private float scaleCenterX = Float.NaN, scaleCenterY = Float.NaN;

    public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY);
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
    public float getWidthScaled() { return mWidth * getScaleX(); }
    public float getHeightScaled() { return mHeight * getScaleY(); }

    /** Until it is set, the scale centre is the middle of the shape. */
    public void setScaleCenter(float pX, float pY) { scaleCenterX = pX; scaleCenterY = pY; }

    private float left() {
        float center = Float.isNaN(scaleCenterX) ? mWidth / 2 : scaleCenterX;
        return getSceneX() + center * (1 - getScaleX());
    }

    private float top() {
        float center = Float.isNaN(scaleCenterY) ? mHeight / 2 : scaleCenterY;
        return getSceneY() + center * (1 - getScaleY());
    }

    /** Overlap of the two scaled, axis-aligned bounds in scene coordinates (rotation left out). */
    public boolean collidesWith(RectangularShape other) {
        return left() < other.left() + other.getWidthScaled() && other.left() < left() + getWidthScaled()
                && top() < other.top() + other.getHeightScaled() && other.top() < top() + getHeightScaled();
    }

    /**
     * Rotation is left out here too; AndEngine tests the point against the shape's rotated and
     * scaled outline.
     */
    public boolean contains(float pX, float pY) {
        return pX >= left() && pX <= left() + getWidthScaled() && pY >= top() && pY <= top() + getHeightScaled();
    }

    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        return new float[] {(pX - left()) / getScaleX(), (pY - top()) / getScaleY()};
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
