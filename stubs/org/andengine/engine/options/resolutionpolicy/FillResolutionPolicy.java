/* Stand-in for AndEngine's FillResolutionPolicy (GLES2 API): the surface fills the screen. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
