/* Stand-in for AndEngine's TextureManager (GLES2 API): nothing to manage without GL or an audio device. */
package org.andengine.opengl.texture;

public class TextureManager {
}
