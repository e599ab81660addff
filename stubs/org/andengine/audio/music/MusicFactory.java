/* Stand-in for AndEngine's MusicFactory (GLES2 API): opens the sound's asset, so a missing one fails by name; no decoding. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        return new Music();
    }
}
