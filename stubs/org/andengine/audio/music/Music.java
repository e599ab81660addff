/* Stand-in for AndEngine's Music (GLES2 API): there is no audio device, so it keeps a playing flag. */
package org.andengine.audio.music;

public class Music {
    private boolean playing;

    public boolean isPlaying() { return playing; }

    public void play() { playing = true; }
}
