/* Stand-in for AndEngine's BitmapTextureAtlas (GLES2 API): keeps a loaded flag; no pixels and no GL texture. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
    private boolean loadedToHardware;

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
    }

    public boolean isLoadedToHardware() { return loadedToHardware; }
    public void load() { loadedToHardware = true; }
    public void unload() { loadedToHardware = false; }
}
