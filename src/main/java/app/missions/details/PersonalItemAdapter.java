/*
 * Countdown list adapter for personal missions. It uses each item's timeLeft as its remaining
 * seconds and treats an item as counting down only while that value is positive. It also limits
 * which rows can be tapped.
 */
package app.missions.details;

import android.content.Context;

import app.ui.adapter.CountdownAdapter;
import app.ui.adapter.ViewCreator;

import org.pelrirel.android.v6.mvc.entity.missions.details.IMissionPersonalItem;

public class PersonalItemAdapter extends CountdownAdapter {

	public PersonalItemAdapter(MissionsTabFragment tabsFragment, Context context, ViewCreator viewCreator, IMissionPersonalItem[] items, ExpiryListener listener) {
		super(context, viewCreator, items, listener);
	}

	@Override
	public long getRemainingSeconds(Object item) {
		return ((IMissionPersonalItem) item).getTimeLeft();
	}

	@Override
	public boolean isCountingDown(Object item) {
		return ((IMissionPersonalItem) item).getTimeLeft() > 0;
	}

	/**
	 * The long value is narrowed to int, so it is kept exactly only within int's range.
	 */
	@Override
	public void setRemainingSeconds(Object item, long value) {
		((IMissionPersonalItem) item).setTimeLeft((int) value);
	}

	@Override
	public boolean isEnabled(int position) {
		IMissionPersonalItem item = (IMissionPersonalItem) this.items[position];
		// Type 7 rows that are not the player's own are enabled only when their details are
		// available; every other row is enabled.
		if (item.getType() == 7 && !item.isOwnMission()) {
			return item.isDetailsAvailable();
		} else {
			return true;
		}
	}

}
