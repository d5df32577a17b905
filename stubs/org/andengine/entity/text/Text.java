// Stand-in for AndEngine (stubs/, see README): draws nothing, keeps the state that the game reads.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Holds up to pCharactersMaximum characters, white space aside, as the engine's buffers do. */
public class Text extends RectangularShape {
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public void setText(final CharSequence pText) {
		if (pText.toString().replaceAll("\\s", "").length() > this.mCharactersMaximum) {
			throw new ArrayIndexOutOfBoundsException("Text longer than " + this.mCharactersMaximum + " characters");
		}
		this.mText = pText;
	}

	public CharSequence getText() {
		return this.mText;
	}
}
