/*
 * Click listener that calls its primary listener, if any, on every click. It then calls each extra
 * listener in listeners once and removes it, so extras act as one-shot handlers run in unspecified
 * HashSet order.
 */
package app.ui.listeners;

import android.view.View;

import java.util.Iterator;

public class ClickListenerSet extends ListenerHolder<android.view.View.OnClickListener>implements
	android.view.View.OnClickListener {

	public ClickListenerSet(android.view.View.OnClickListener primary) {
		super(primary);
	}

	@Override
	public void onClick(View view) {
		if (primary != null) {
			primary.onClick(view);
		}
		for (Iterator<View.OnClickListener> it = listeners.iterator(); it.hasNext();) {
			View.OnClickListener l = it.next();
			if(l != null){
				l.onClick(view);
			}
			it.remove();
		}
	}
}
