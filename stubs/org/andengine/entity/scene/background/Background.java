/* Stand-in for AndEngine's Background (GLES2 API): a plain colour, kept, not drawn. */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background implements IBackground {
    private final Color color;

    public Background(float pRed, float pGreen, float pBlue, float pAlpha) {
        color = new Color(pRed, pGreen, pBlue, pAlpha);
    }
}
