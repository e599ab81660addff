/* Stand-in for AndEngine's TextureOptions (GLES2 API): no sampling without GL. */
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
}
