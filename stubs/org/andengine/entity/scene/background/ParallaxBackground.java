/* Stand-in for AndEngine's ParallaxBackground: entities that scroll by their factor times the
 * parallax value. */
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.Entity;

public class ParallaxBackground extends Background {
	public final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public static class ParallaxEntity {
		public final Entity mEntity;

		public ParallaxEntity(final float pParallaxFactor, final Entity pEntity) {
			// The factor is not kept, unlike AndEngine's ParallaxEntity, which scales its
			// scrolling by it.
			this.mEntity = pEntity;
		}
	}
}
