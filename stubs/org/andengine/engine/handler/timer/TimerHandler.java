/* Stand-in for AndEngine's TimerHandler (GLES2 API): calls back once when that much update time has passed. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float timerSeconds;
    private final ITimerCallback timerCallback;
    private float secondsElapsed;
    private boolean timerCallbackTriggered;

    public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
        timerSeconds = pTimerSeconds;
        timerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        secondsElapsed += pSecondsElapsed;
        if (!timerCallbackTriggered && secondsElapsed >= timerSeconds) {
            timerCallbackTriggered = true;
            timerCallback.onTimePassed(this);
        }
    }
}
