/* Stand-in for AndEngine's VertexBufferObjectAttributes (GLES2 API): nothing to manage without GL or an audio device. */
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
