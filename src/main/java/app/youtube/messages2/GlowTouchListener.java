/*
 * Returns false for every touch, so the event is not consumed and passes on to the view's other
 * handling.
 */
package app.youtube.messages2;

import android.view.MotionEvent;
import android.view.View;

public class GlowTouchListener implements View.OnTouchListener
{
	public GlowTouchListener(YoutubeMessagesFragment fragment) {}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
