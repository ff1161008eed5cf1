/* Stand-in for AndEngine's MenuScene: buildAnimations lays the items out one under another, in
 * the order added, centred on the camera; a touch released on a visible item clicks it. */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	/**
	 * Unlike AndEngine's MenuScene, this stub does not register items as touch areas; its own
	 * onSceneTouchEvent hit-tests them instead.
	 */
	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem menuItem : this.mMenuItems) {
			height += ((Entity) menuItem).getHeight();
		}
		float y = (this.mCamera.getHeight() - height) / 2;
		for (final IMenuItem menuItem : this.mMenuItems) {
			final Entity entity = (Entity) menuItem;
			entity.setPosition((this.mCamera.getWidth() - entity.getWidth()) / 2, y);
			y += entity.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		IMenuItem touched = null;
		for (final IMenuItem menuItem : this.mMenuItems) {
			if (menuItem.isVisible() && menuItem.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				touched = menuItem;
			}
		}
		if (touched != this.mSelectedMenuItem) {
			if (this.mSelectedMenuItem != null) {
				this.mSelectedMenuItem.onUnselected();
			}
			this.mSelectedMenuItem = touched;
			if (touched != null) {
				touched.onSelected();
			}
		}
		if (touched == null) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		if (pSceneTouchEvent.isActionUp()) {
			touched.onUnselected();
			this.mSelectedMenuItem = null;
			final Entity entity = (Entity) touched;
			return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener.onMenuItemClicked(this, touched,
					pSceneTouchEvent.getX() - entity.getSceneCenterX() + entity.getWidth() / 2, pSceneTouchEvent.getY() - entity.getSceneCenterY() + entity.getHeight() / 2);
		}
		return true;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
