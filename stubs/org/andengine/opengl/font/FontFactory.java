/* Stand-in for AndEngine's FontFactory (GLES2 API): opens the font's asset, so a missing one fails by name; no glyphs. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) { assetBasePath = pAssetBasePath; }

    public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight,
            AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
        String path = assetBasePath + pAssetPath;
        try {
            pAssetManager.open(path).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading font: " + path, e);
        }
        // Texture size, anti-aliasing and colour are ignored; AndEngine builds a glyph texture
        // from them.
        return new Font(pSize);
    }
}
