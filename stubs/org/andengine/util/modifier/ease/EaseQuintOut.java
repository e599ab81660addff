/* Stand-in for AndEngine's EaseQuintOut (GLES2 API). */
package org.andengine.util.modifier.ease;

public class EaseQuintOut {
    private static final EaseQuintOut INSTANCE = new EaseQuintOut();

    public static EaseQuintOut getInstance() { return INSTANCE; }

    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration - 1;
        return 1 + t * t * t * t * t;
    }
}
