/* Stand-in for AndEngine's IResolutionPolicy (GLES2 API). */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
