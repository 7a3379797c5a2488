/*
 * One-shot layout listener for the ticket-pack buttons: after layout it waits 1200 ms on the
 * fragment's handler, then scrolls the fragment's scroll view to its bottom edge.
 */
package app.tavern2;

import android.view.View;
import android.view.ViewTreeObserver;

public class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final TavernBuyTicketsFragment fragment;

	public ScrollOnLayoutListener(TavernBuyTicketsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		fragment.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// scroll to the bottom
				fragment.scrollView.scrollToEdge(View.FOCUS_DOWN);
			}
		}, 1200);
	}
}
