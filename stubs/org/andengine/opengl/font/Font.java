/* Stand-in for AndEngine's Font (GLES2 API): its size; no glyphs. */
package org.andengine.opengl.font;

public class Font {
    private final float size;

    public Font(float pSize) {
        size = pSize;
    }

    /**
     * Returns the size, not measured font metrics.
     */
    public float getLineHeight() { return size; }

    public void load() {
    }
}
