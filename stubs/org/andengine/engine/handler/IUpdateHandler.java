/* Stand-in for AndEngine's IUpdateHandler (GLES2 API). */
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}
