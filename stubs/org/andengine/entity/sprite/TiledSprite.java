/* Stand-in for AndEngine's TiledSprite (GLES2 API): a sprite one tile in size that shows one tile at a time. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
    private volatile int currentTileIndex;

    public TiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public int getCurrentTileIndex() { return currentTileIndex; }
    /**
     * Only stores the index; AndEngine also switches the drawn tile.
     */
    public void setCurrentTileIndex(int pCurrentTileIndex) { currentTileIndex = pCurrentTileIndex; }
}
