/* Stand-in for AndEngine's FontManager (GLES2 API): nothing to manage without GL or an audio device. */
package org.andengine.opengl.font;

public class FontManager {
}
