/*
 * Scroll listener that forwards each position change to the primary listener, if set, then to
 * every listener in the set. Unlike in ClickListenerSet, the extras stay registered. Its protected
 * constructor starts with no primary listener.
 */
package app.ui.listeners;

import java.util.Iterator;

import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView.OnScrollChangedListener;

public class ScrollListenerSet extends
	ListenerHolder<OnScrollChangedListener> implements OnScrollChangedListener {

	protected ScrollListenerSet() {
		super(null);
	}

	@Override
	public void onScrollPositionChanged(int l, int t, int oldl, int oldt) {
		if (primary != null) {
			primary.onScrollPositionChanged(l, t, oldl, oldt);
		}
		for (Iterator<OnScrollChangedListener> it = listeners.iterator(); it
			.hasNext();) {
			OnScrollChangedListener listener = it.next();
			if (listener != null) {
				listener.onScrollPositionChanged(l, t, oldl, oldt);
			}
		}
	}
}
