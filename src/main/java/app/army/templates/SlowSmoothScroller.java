/*
 * Smooth scroller for the templates list that moves three times slower per pixel than the default
 * and aligns the target item with the start of the list.
 */
package app.army.templates;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowSmoothScroller extends LinearSmoothScroller {

	@Override
	public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		return 3 * super.calculateSpeedPerPixel(displayMetrics);
	}

	public SlowSmoothScroller(TemplatesListFragment templatesListFragment, Context context) {
		super(context);
	}

	@Override
	public int getVerticalSnapPreference() {
		return SNAP_TO_START;
	}
}
