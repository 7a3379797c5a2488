/*
 * Keeps per-item countdowns in a list adapter ticking once a second on the adapter's Handler. The
 * constructor posts a ticker that, on each run, subtracts one interval from every counting-down
 * item that still has time, refreshes the list and reposts itself. Subclasses decide which items
 * count down and how remaining seconds are read and written. An item that reaches zero is reported
 * to the weakly held expiry listener, and a tick with no changes sets running to false and stops
 * the loop.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public abstract class CountdownAdapter<T> extends FactoryListAdapter<T> {
	public Handler handler = new Handler();
	public boolean running = true;
	public WeakReference<ExpiryListener<T>> listener;
	
	public static class CountdownTicker<T> implements Runnable {
		public long interval;
		/**
		 * Held weakly so the pending ticker does not keep a discarded adapter alive; once it is
		 * collected, the next run returns without reposting.
		 */
		public WeakReference<CountdownAdapter<T>> adapterRef;
		public CountdownTicker(CountdownAdapter<T> adapter, long interval) {
			adapterRef = new WeakReference<CountdownAdapter<T>>(adapter);
			this.interval = interval;
		}
		@Override
		public void run() {
			if (adapterRef == null) return;
			CountdownAdapter<T> adapter = adapterRef.get();
			if (adapter == null) return;
			if (!adapter.running) {
				adapter.handler.removeCallbacks(this);
				return;
			}
			boolean change = false;
			if (adapter.items != null)
				for (T item : adapter.items) {
					if (adapter.isCountingDown(item)) {
						// Seconds are worked in milliseconds and truncated back, e.g. 5 s becomes
						// 5000 ms, minus 1000 gives 4000 ms, stored as 4 s.
						long millis = TimeUnit.MILLISECONDS.convert(adapter.getRemainingSeconds(item), TimeUnit.SECONDS);
						if (millis > 0) {
							change = true;
							millis -= interval;
							if (millis > 0)
								adapter.setRemainingSeconds(item, TimeUnit.SECONDS.convert(millis, TimeUnit.MILLISECONDS));
							else {
								// Clamped to zero, so a later tick no longer sees time above zero
								// for this item.
								adapter.setRemainingSeconds(item, 0);
								if (adapter.listener != null) {
									ExpiryListener<T> listener = adapter.listener.get();
									if (listener != null) {
										listener.onExpired(item);
									}
								}
							}
								
						}
					}						
				}
			// An item that expired on this tick still counts as a change, so one more tick runs,
			// finds nothing above zero and stops.
			if (change) {
				adapter.notifyDataSetChanged();
				adapter.handler.postDelayed(this, interval);
			}	 else { //no more need to update the timers. Terminate
				adapter.running = false;
				adapter.handler.removeCallbacks(this);
			}
		}
		
	}
	
	public interface ExpiryListener<T> {
		void onExpired(T item);
	}
	
	public CountdownAdapter(Context context, ViewCreator<T> viewCreator, T[] items, ExpiryListener<T> listener) {
		super(context, viewCreator, items);
		final long INTERVAL = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS); //ticks each second
		// The first tick comes one interval after construction. Nothing in this class restarts the
		// ticker once running is false.
		handler.postDelayed(new CountdownTicker<T>(this, INTERVAL), INTERVAL);
		this.listener = new WeakReference<>(listener);
	}

	public abstract boolean isCountingDown(T item);
	public abstract long getRemainingSeconds(T item);
	public abstract void setRemainingSeconds(T item, long v);
}
