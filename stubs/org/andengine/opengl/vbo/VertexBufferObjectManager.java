// Stand-in for AndEngine (stubs/, see README): draws nothing, keeps the state that the game reads.
package org.andengine.opengl.vbo;

/** Holds the vertex buffers of a renderer; there is none here. */
public class VertexBufferObjectManager {
}
