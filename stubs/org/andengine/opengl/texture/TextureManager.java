/* Stand-in for AndEngine's TextureManager: nothing to manage without OpenGL. */
package org.andengine.opengl.texture;

public class TextureManager {
}
