/* Stand-in for AndEngine's IBitmapTextureAtlasSource (GLES2 API). */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
