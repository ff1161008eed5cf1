/* Stand-in for AndEngine's IMenuItem: an entity of a MenuScene with an ID. */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.modifier.IEntityModifier;

public interface IMenuItem {
	int getID();

	void onSelected();

	void onUnselected();

	boolean isVisible();

	void setVisible(boolean pVisible);

	void setScale(float pScale);

	void setRotation(float pRotation);

	boolean contains(float pSceneX, float pSceneY);

	void registerEntityModifier(IEntityModifier pEntityModifier);
}
