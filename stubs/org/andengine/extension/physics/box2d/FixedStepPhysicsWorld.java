/* Stand-in for AndEngine's Box2D extension FixedStepPhysicsWorld (GLES2 API): steps the real World at a fixed step for the time elapsed. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
    private final float timeStep;
    private float secondsElapsedAccumulator;

    public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
        super(pGravity, pAllowSleep);
        timeStep = 1f / pStepsPerSecond;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        secondsElapsedAccumulator += pSecondsElapsed;
        while (secondsElapsedAccumulator >= timeStep) {
            mWorld.step(timeStep, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
            secondsElapsedAccumulator -= timeStep;
        }
        updateConnectors(pSecondsElapsed);
    }
}
