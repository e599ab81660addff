/* Stand-in for AndEngine's VertexBufferObjectManager (GLES2 API): nothing to manage without GL or an audio device. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
