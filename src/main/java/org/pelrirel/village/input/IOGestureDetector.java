/*
 * Sets up libGDX's GestureDetector with fixed tuning: a half tap square of 20 pixels, 0.5 s
 * between counted taps, a 2 s long press and a 0.15 s maximum fling delay.
 */
package org.pelrirel.village.input;

import com.badlogic.gdx.input.GestureDetector;

public class IOGestureDetector extends GestureDetector {

	private static final float TAP_SQUARE = 20;
	private static final float TAP_COUNT_INTERVAL = 0.5f;
	private static final float LONG_PRESS_DURATION = 2;
	private static final float MAX_FLING_DELAY = 0.15f;

	public IOGestureDetector(GestureListener listener) {
		super(TAP_SQUARE, TAP_COUNT_INTERVAL, LONG_PRESS_DURATION,
				MAX_FLING_DELAY, listener);
	}

}
