/* Stand-in for AndEngine's Box2D extension PhysicsWorld (GLES2 API): wraps a real libGDX World, steps it, then runs its connectors. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
    protected static final int VELOCITY_ITERATIONS = 8, POSITION_ITERATIONS = 8;
    protected final World mWorld;
    private final List<PhysicsConnector> physicsConnectors = new ArrayList<>();

    public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
        mWorld = new World(pGravity, pAllowSleep);
    }

    /**
     * There is no unregisterPhysicsConnector or destroyBody here, though AndEngine's PhysicsWorld
     * has both.
     */
    public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) { physicsConnectors.add(pPhysicsConnector); }

    public Body createBody(BodyDef pDef) { return mWorld.createBody(pDef); }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // Unlike AndEngine's PhysicsWorld, no posted runnables run before the step.
        mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
        updateConnectors(pSecondsElapsed);
    }

    protected void updateConnectors(float pSecondsElapsed) {
        for (PhysicsConnector connector : new ArrayList<>(physicsConnectors)) {
            connector.onUpdate(pSecondsElapsed);
        }
    }
}
