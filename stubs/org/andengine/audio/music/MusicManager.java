/* Stand-in for AndEngine's MusicManager (GLES2 API): nothing to manage without GL or an audio device. */
package org.andengine.audio.music;

public class MusicManager {
}
