/*
 * Drives per-second countdowns shown in TextViews. Entries are kept by id, and a self-reposting
 * Runnable on the handler computes each entry's remaining time from SystemClock.elapsedRealtime().
 * It then queues one message per entry, which CountdownHandler turns into a text update or, once
 * time is up, a finish callback and removal. The last remaining time seen per id is kept so that a
 * re-added entry resumes where it left off.
 */
package app.countdown;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;

import net.drasato.pocketkingdom.R;

public class CountdownManager {

	public WeakReference<CountdownListener> listener;

	/**
	 * Active countdowns keyed by Entry2.id; put replaces any entry already stored under the same
	 * id.
	 */
	public SparseArray<Entry2> entries;

	/**
	 * Remaining millis from the latest tick per id; addEntry uses it to restart a re-added entry,
	 * and finishing or removeEntry drops it.
	 */
	public SparseArray<Long> lastMillisLeft;

	public Handler handler;

	/**
	 * True while the tick loop is scheduled; start and addEntry only call scheduleTick when this
	 * is false, so only one loop repeats.
	 */
	public boolean running;

	/**
	 * When true, remaining times of 24 hours or more are shown as a day count instead of a clock
	 * string.
	 */
	public boolean showDays = false;

	public boolean compactFormat = false;
	/**
	 * When false, formatDurationCompact is used and the colon blink driven by compactFormat
	 * applies.
	 */
	public boolean useShortFormat = true;

	public CountdownManager(CountdownListener listener) {
		this.listener = new WeakReference<>(listener);
		this.running = false;
		this.entries = new SparseArray<>();
		this.lastMillisLeft = new SparseArray<>();
		// CountdownHandler holds the manager weakly, and Handler's default constructor binds it to
		// the Looper of the thread creating the manager.
		this.handler = new CountdownHandler(this);
	}

	public void reset() {
		entries.clear();
		lastMillisLeft.clear();
		running = false;
		if (handler != null) {
			// Drops the pending tick Runnable and any queued tick messages, so nothing fires for
			// the cleared entries.
			handler.removeCallbacksAndMessages(null);
		}
	}




	/**
	 * Stopped entries stay in entries and keep ticking, but their text is no longer set and no
	 * finish callback is sent; they are removed when their time runs out.
	 */
	public void stopView(final TextView view) {
		int size = entries.size();
		for (int i = 0; i < size; i++) {
			int key = entries.keyAt(i);
			Entry2 entry = entries.get(key);
			if (entry != null && entry.active) {
				TextView tv = entry.getView();
				if (tv != null && tv.equals(view)) {
					entry.active = false;
				}
			}
		}
	}

	/**
	 * Starts the tick loop before any entry is added; a running loop is left alone.
	 */
	public void start() {
		if (!running) {
			running = true;
			scheduleTick();
		}
	}

	/**
	 * Also forgets the saved remaining time, so adding the id again starts from the new entry's
	 * own duration.
	 */
	public void removeEntry(int id) {
		entries.remove(id);
		lastMillisLeft.remove(id);
	}


	public void scheduleTick() {
		// The first run comes one second after scheduling; the Runnable then reposts itself every
		// second while running is true.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				long millis = SystemClock.elapsedRealtime();

				// Messages are only queued here, so removals in handleMessage happen after this
				// loop has finished.
				for (int i = 0; i < entries.size(); i++) {
					int key = entries.keyAt(i);
					Entry2 entry = entries.get(key);
					if (entry == null)
						continue;

					Message message = Message.obtain();
					// Measured against the fixed endTime, so late ticks do not drift. For example,
					// endTime 50000 at millis 47500 leaves 2500 and is sent as what 1; at 50000 or
					// later, what 2 signals expiry.
					long left = entry.endTime - millis;
					Bundle bundle = new Bundle();
					bundle.putInt("key", entry.id);
					if (left > 0) {
						message.what = 1;
						bundle.putLong("millisLeft", left);
					} else {
						message.what = 2;
					}
					message.setData(bundle);
					handler.sendMessage(message);
				}

				compactFormat = !compactFormat; // flip the colon flag for the next second

				if (running) {
					handler.postDelayed(this, 1000);
				}
			}
		}, 1000);
	}

	/**
	 * A recorded time for this id overrides the duration the entry was built with; for example, a
	 * recorded 30000 makes it end 30 seconds from now.
	 */
	public void addEntry(Entry2 entry) {
		int key = entry.id;

		Long lastMillisLeft = this.lastMillisLeft.get(key);
		if (lastMillisLeft != null) {
			entry.restart(lastMillisLeft);
		}

		entries.put(key, entry);

		if (!running) {
			running = true;
			scheduleTick();
		}
	}

	/**
	 * Reports a finish with id 0 rather than with any entry's id.
	 */
	public void notifyListener() {
		if (listener != null && listener.get() != null) {
			listener.get().onCountdownFinished(0);
		}
	}

	public static class Entry2 {
		/**
		 * Absolute end time on the elapsedRealtime clock, which keeps counting through deep sleep
		 * and ignores wall clock changes.
		 */
		public long endTime;

		public int id;

		/**
		 * Weak, so the entry does not keep a discarded TextView alive; getView returns null once
		 * it has been collected.
		 */
		public WeakReference<TextView> viewRef;

		public boolean active;

		public Entry2(long millis, int id, TextView view) {
			super();
			this.id = id;
			this.viewRef = new WeakReference<>(view);
			this.active = true;
			restart(millis);
		}

		public TextView getView() {
			if (viewRef == null) {
				return null;
			}
			return viewRef.get();
		}

		public void restart(long millis) {
			this.endTime = SystemClock.elapsedRealtime() + millis;
		}
	}

	public interface CountdownListener {
		void onCountdownFinished(int id);
	}

	public static class CountdownHandler extends Handler {

		public WeakReference<CountdownManager> managerRef;

		public CountdownHandler(CountdownManager manager) {
			this.managerRef = new WeakReference<>(manager);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the manager has been collected are ignored.
			CountdownManager manager = managerRef != null ? managerRef.get() : null;
			if (manager != null) {
				int key = msg.getData().getInt("key");
				if (msg.what == 1) {
					// normal case
					long millis = msg.getData().getLong("millisLeft");

					Entry2 entry = manager.entries.get(key);
					if (entry != null) {
						TextView view = entry.getView();
						if (view != null && entry.active) {
							// Format the string
							String text;
							// Day counts apply only when showDays is set. For example, 36 hours
							// left gives toDays 1 with the single-day label, while 100 hours gives
							// 4 with the plural label.
							long hours = TimeUnit.MILLISECONDS.toHours(millis);
							if (hours < 24L || !manager.showDays) {
								if (manager.useShortFormat) {
									text = TimeFormatter.formatDuration(millis, true);
								} else {
									text = TimeFormatter.formatDurationCompact(millis, true);
									if (manager.compactFormat) {
										// replace colon with space
										text = text.replace(":", " ");
									}
								}
							} else if (hours < 48L) {
								String label = view.getContext().getResources().getString(R.string.alliance_casle_day);
								text = LocaleHelper.format("%d %s", TimeUnit.MILLISECONDS.toDays(millis), label);
							} else {
								String label = view.getContext().getResources().getString(R.string.alliance_casle_days);
								text = LocaleHelper.format("%d %s", TimeUnit.MILLISECONDS.toDays(millis), label);
							}

							// Update the text
							view.setText(text);
						}
						// Recorded even when the view is gone or the entry is stopped, so a later
						// addEntry with this id resumes from here.
						manager.lastMillisLeft.put(key, millis);
					}
				} else {
					// time's up
					Entry2 entry = manager.entries.get(key);
					if (entry != null) {
						if (manager.listener != null && manager.listener.get() != null) {
							View view = entry.getView();
							// The callback fires only when the view's Activity has window focus
							// and the entry was not stopped; the entry is removed either way.
							boolean active = view != null && view.getContext() instanceof Activity && ((Activity) view.getContext()).hasWindowFocus();
							if (active && entry.active) {
								manager.listener.get().onCountdownFinished(key);
							}
						}
						manager.entries.remove(key);
						manager.lastMillisLeft.remove(key);
					}
					// Clearing running and the pending posts stops the loop. This is checked only
					// when an entry finishes.
					if (manager.entries.size() == 0) {
						manager.running = false;
						manager.handler.removeCallbacksAndMessages(null);
					}
				}
			}
		}
	}

}
