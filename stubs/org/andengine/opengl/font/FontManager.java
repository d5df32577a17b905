// Stand-in for AndEngine (stubs/, see README): draws nothing, keeps the state that the game reads.
package org.andengine.opengl.font;

import java.util.HashSet;

/** Knows which fonts are loaded. */
public class FontManager {
	private final HashSet<Font> mFontsLoaded = new HashSet<>();

	public void loadFont(final Font pFont) {
		this.mFontsLoaded.add(pFont);
	}
}
