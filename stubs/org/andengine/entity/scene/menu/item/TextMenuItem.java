/* Stand-in for AndEngine's TextMenuItem (GLES2 API). */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Has no onSelected or onUnselected, which AndEngine's TextMenuItem has.
 */
public class TextMenuItem extends Text implements IMenuItem {
    private final int id;

    public TextMenuItem(int pID, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0, 0, pFont, pText, pVertexBufferObjectManager);
        id = pID;
    }

    @Override
    public int getID() { return id; }
}
