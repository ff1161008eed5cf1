/* Stand-in for AndEngine's Entity: a node of the scene tree with position, size, scale, rotation,
 * visibility, colour, children, update handlers and entity modifiers, updated each frame. Scale
 * and rotation turn it about its centre. Nothing is drawn. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private float mScale = 1, mRotation;
	private boolean mVisible = true;
	private Color mColor = Color.WHITE;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** The x of this entity's centre in scene coordinates. */
	public float getSceneCenterX() {
		return this.mX + this.mWidth / 2 + (this.mParent == null ? 0 : this.mParent.getSceneCenterX() - this.mParent.mWidth / 2);
	}

	/** The y of this entity's centre in scene coordinates. */
	public float getSceneCenterY() {
		return this.mY + this.mHeight / 2 + (this.mParent == null ? 0 : this.mParent.getSceneCenterY() - this.mParent.mHeight / 2);
	}

	public float getScaleX() {
		return this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setColor(final Color pColor) {
		this.mColor = pColor;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		// No check that the entity already has a parent; AndEngine's attachChild throws
		// IllegalStateException in that case.
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		pEntity.mParent = null;
		return this.mChildren.remove(pEntity);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	/** Whether the two bounding boxes, in scene coordinates, overlap. */
	public boolean collidesWith(final Entity pOther) {
		// Scale and rotation are ignored here, unlike AndEngine's shapes, whose collision check
		// uses their transformed corners.
		return Math.abs(this.getSceneCenterX() - pOther.getSceneCenterX()) * 2 < this.mWidth + pOther.mWidth
				&& Math.abs(this.getSceneCenterY() - pOther.getSceneCenterY()) * 2 < this.mHeight + pOther.mHeight;
	}

	/** Whether the scene point lies on this entity as it is scaled and rotated about its centre. */
	public boolean contains(final float pSceneX, final float pSceneY) {
		final double angle = Math.toRadians(-this.mRotation);
		final float dx = pSceneX - this.getSceneCenterX(), dy = pSceneY - this.getSceneCenterY();
		final double localX = (dx * Math.cos(angle) - dy * Math.sin(angle)) / this.mScale;
		final double localY = (dx * Math.sin(angle) + dy * Math.cos(angle)) / this.mScale;
		return Math.abs(localX) * 2 <= this.mWidth && Math.abs(localY) * 2 <= this.mHeight;
	}

	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < this.mUpdateHandlers.size(); i++) {
			this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		for (int i = 0; i < this.mEntityModifiers.size(); i++) {
			if (this.mEntityModifiers.get(i).onUpdate(pSecondsElapsed, this)) {
				this.mEntityModifiers.remove(i--);
			}
		}
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
