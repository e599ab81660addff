/* Stand-in for AndEngine's Text (GLES2 API): its size grows with the text's length and the font's size; no glyphs. */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
    private final Font font;
    private CharSequence text;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, pFont.getLineHeight());
        font = pFont;
        setText(pText);
    }

    public CharSequence getText() { return text; }

    /** A glyph is taken as half the font's size wide. */
    public void setText(CharSequence pText) {
        // Any length is taken here; AndEngine throws past the first text's character count.
        text = pText;
        mWidth = pText.length() * font.getLineHeight() / 2;
    }
}
