/* Stand-in for AndEngine's Box2D extension PhysicsConnector (GLES2 API): puts the shape's unscaled centre on its body. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.RectangularShape;

public class PhysicsConnector implements IUpdateHandler {
    private final RectangularShape shape;
    private final Body body;
    private final boolean updatePosition, updateRotation;

    public PhysicsConnector(RectangularShape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
        shape = pShape;
        body = pBody;
        updatePosition = pUpdatePosition;
        updateRotation = pUpdateRotation;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (updatePosition) {
            // Half the shape's size is read on every update here; AndEngine reads it once when the
            // connector is built.
            shape.setPosition(body.getPosition().x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT - shape.getWidth() / 2,
                    body.getPosition().y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT - shape.getHeight() / 2);
        }
        if (updateRotation) {
            shape.setRotation(MathUtils.radiansToDegrees * body.getAngle());
        }
    }
}
