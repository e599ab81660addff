/* Stand-in for AndEngine's MoveYModifier (GLES2 API): moves an entity's Y over the duration, ending exactly at toY. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseQuintOut;

public class MoveYModifier {
    private final float duration, fromY, toY;
    private final EaseQuintOut easeFunction;
    private float secondsElapsed;

    public MoveYModifier(float pDuration, float pFromY, float pToY, EaseQuintOut pEaseFunction) {
        duration = pDuration;
        fromY = pFromY;
        toY = pToY;
        easeFunction = pEaseFunction;
    }

    /** Returns true once finished. */
    public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
        secondsElapsed = Math.min(duration, secondsElapsed + pSecondsElapsed);
        boolean finished = secondsElapsed >= duration;
        pEntity.setY(finished ? toY : fromY + (toY - fromY) * easeFunction.getPercentage(secondsElapsed, duration));
        return finished;
    }
}
