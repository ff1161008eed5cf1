/* Stand-in for AndEngine's VertexBufferObjectManager: nothing to manage without OpenGL. */
package org.andengine.opengl.vbo;

/**
 * Empty in this stub, unlike AndEngine's manager, which keeps track of buffers to unload.
 */
public class VertexBufferObjectManager {
}
