// Stand-in for AndEngine (stubs/, see README): draws nothing, keeps the state that the game reads.
package org.andengine.opengl.texture;

import java.util.HashSet;

import org.andengine.opengl.texture.bitmap.BitmapTexture;

/** Knows which textures are loaded. */
public class TextureManager {
	private final HashSet<BitmapTexture> mTexturesLoaded = new HashSet<>();

	public boolean loadTexture(final BitmapTexture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	public boolean unloadTexture(final BitmapTexture pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}
}
