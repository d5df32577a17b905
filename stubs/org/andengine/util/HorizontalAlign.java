// Stand-in for AndEngine (stubs/, see README): draws nothing, keeps the state that the game reads.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
