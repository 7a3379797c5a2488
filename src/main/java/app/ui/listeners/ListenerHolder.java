/*
 * Base for listener fan-outs: one optional primary listener plus a HashSet of extra listeners,
 * where adding the same listener twice stores it once.
 */
package app.ui.listeners;

import java.util.HashSet;
import java.util.Set;

public class ListenerHolder<L> {

	public L primary;
	public Set<L> listeners = new HashSet<L>();

	public ListenerHolder(L primary) {
		super();
		this.primary = primary;
	}

	public void clearListeners() {
		if (listeners != null) {
			listeners.clear();
		}
	}

}
