/* Stand-in for AndEngine's Color (GLES2 API). */
package org.andengine.util.color;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color RED = new Color(1, 0, 0, 1);
    /**
     * No getters, unlike AndEngine's Color.
     */
    private final float red, green, blue, alpha;

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        red = pRed;
        green = pGreen;
        blue = pBlue;
        alpha = pAlpha;
    }
}
