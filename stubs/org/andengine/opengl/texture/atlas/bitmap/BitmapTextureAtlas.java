/* Stand-in for AndEngine's BitmapTextureAtlas (GLES2 API): no pixels and no GL texture to load. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
    }

    /**
     * Empty; AndEngine hands the atlas to its TextureManager.
     */
    public void load() {
    }

    public void unload() {
    }
}
