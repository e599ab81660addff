/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (GLES2 API): reads each PNG's size from its asset; no pixels. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) { assetBasePath = pAssetBasePath; }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
        return createTiledFromAsset(pAtlas, pContext, pAssetPath, 1, 1);
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
        // The atlas position is ignored here; AndEngine copies the image into the atlas at that
        // point.
        return createTiledFromAsset(pAtlas, pContext, pAssetPath, 1, 1);
    }

    /** The PNG's width and height stand in its IHDR chunk, 16 bytes from the start. */
    public static TextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTileColumns, int pTileRows) {
        String path = assetBasePath + pAssetPath;
        try (InputStream in = pContext.getAssets().open(path)) {
            DataInputStream data = new DataInputStream(in);
            data.skipBytes(16);
            return new TextureRegion(data.readInt(), data.readInt(), pTileColumns, pTileRows);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + path, e);
        }
    }
}
