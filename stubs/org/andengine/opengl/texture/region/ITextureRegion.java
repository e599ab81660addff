/* Stand-in for AndEngine's ITextureRegion (GLES2 API). */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();
}
