/* Stand-in for AndEngine's Box2D extension PhysicsFactory (GLES2 API): real libGDX bodies and fixtures, 32 pixels to the metre. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class PhysicsFactory {
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    public static Body createBoxBody(PhysicsWorld pPhysicsWorld, float pX, float pY, float pWidth, float pHeight,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(pX / PIXEL_TO_METER_RATIO_DEFAULT, pY / PIXEL_TO_METER_RATIO_DEFAULT);
        Body body = pPhysicsWorld.createBody(bodyDef);
        PolygonShape box = new PolygonShape();
        box.setAsBox(pWidth / 2 / PIXEL_TO_METER_RATIO_DEFAULT, pHeight / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
        pFixtureDef.shape = box;
        body.createFixture(pFixtureDef);
        box.dispose();
        return body;
    }
}
