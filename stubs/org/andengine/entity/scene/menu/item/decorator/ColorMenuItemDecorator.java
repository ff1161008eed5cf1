/* Stand-in for AndEngine's ColorMenuItemDecorator: holds its item, of the item's size, shows the
 * selected colour on press and the unselected one on release; the ID is its item's. */
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.color.Color;

/**
 * Scale, rotation, visibility and contains act on this wrapper here; AndEngine's decorator passes
 * such calls to the wrapped item.
 */
public class ColorMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final Color mSelectedColor, mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor, final Color pUnselectedColor) {
		this.mMenuItem = pMenuItem;
		this.mSelectedColor = pSelectedColor;
		this.mUnselectedColor = pUnselectedColor;
		final Entity item = (Entity) pMenuItem;
		this.mWidth = item.getWidth();
		this.mHeight = item.getHeight();
		item.setColor(pUnselectedColor);
		this.attachChild(item);
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		((Entity) this.mMenuItem).setColor(this.mSelectedColor);
		this.mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		((Entity) this.mMenuItem).setColor(this.mUnselectedColor);
		this.mMenuItem.onUnselected();
	}
}
