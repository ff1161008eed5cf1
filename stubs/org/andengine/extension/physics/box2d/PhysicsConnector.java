/* Stand-in for AndEngine's Box2D extension PhysicsConnector: puts the shape's centre on its
 * body's position. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

public class PhysicsConnector implements IUpdateHandler {
	private final Entity mShape;
	private final Body mBody;

	public PhysicsConnector(final Entity pShape, final Body pBody) {
		this.mShape = pShape;
		this.mBody = pBody;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Vector2 position = this.mBody.getPosition();
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		// Rotation is not copied; AndEngine's connector by default also turns the shape to the
		// body's angle.
		this.mShape.setPosition(position.x * ratio - this.mShape.getWidth() / 2, position.y * ratio - this.mShape.getHeight() / 2);
	}

	@Override
	public void reset() {
	}
}
