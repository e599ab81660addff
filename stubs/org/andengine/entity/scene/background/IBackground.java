/* Stand-in for AndEngine's IBackground (GLES2 API). */
package org.andengine.entity.scene.background;

public interface IBackground {
}
