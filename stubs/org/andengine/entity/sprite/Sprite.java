/* Stand-in for AndEngine's Sprite (GLES2 API): a shape the size of its texture region; no drawing. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
    private final ITextureRegion textureRegion;
    private boolean flippedHorizontal;

    public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
        textureRegion = pTextureRegion;
    }

    public ITextureRegion getTextureRegion() { return textureRegion; }
    public boolean isFlippedHorizontal() { return flippedHorizontal; }
    /**
     * Only the flag is kept; no texture coordinates are mirrored, as AndEngine's Sprite does.
     */
    public void setFlippedHorizontal(boolean pFlippedHorizontal) { flippedHorizontal = pFlippedHorizontal; }
}
