/* Stand-in for AndEngine's IEntityModifier: changes an entity over time. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * onUpdate returns whether the modifier finished; AndEngine's modifiers return the seconds used
 * and report finishing through isFinished.
 */
public interface IEntityModifier {
	/** Applies the passing of time to the entity; true once the modifier has finished. */
	boolean onUpdate(float pSecondsElapsed, Entity pEntity);
}
