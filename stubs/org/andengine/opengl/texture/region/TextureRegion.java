/* Stand-in for AndEngine's TextureRegion and TiledTextureRegion (GLES2 API): an image's size cut into columns and rows; no pixels. */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
    private final float width, height;
    private final int tileColumns, tileRows;

    public TextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
        width = pWidth;
        height = pHeight;
        tileColumns = pTileColumns;
        tileRows = pTileRows;
    }

    @Override
    public float getWidth() { return width / tileColumns; }

    @Override
    public float getHeight() { return height / tileRows; }
}
