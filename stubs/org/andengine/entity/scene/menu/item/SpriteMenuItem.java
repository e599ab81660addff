/* Stand-in for AndEngine's SpriteMenuItem (GLES2 API). */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Has no onSelected or onUnselected, which AndEngine's SpriteMenuItem has.
 */
public class SpriteMenuItem extends Sprite implements IMenuItem {
    private final int id;

    public SpriteMenuItem(int pID, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0, 0, pTextureRegion, pVertexBufferObjectManager);
        id = pID;
    }

    @Override
    public int getID() { return id; }
}
