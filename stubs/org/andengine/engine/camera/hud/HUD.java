/* Stand-in for AndEngine's HUD (GLES2 API): a scene in front of the engine's scene. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
