/*
 * Countdown adapter for transport missions: it uses each item's timeLeft as its remaining seconds
 * and counts down only while that value is positive.
 */
package app.missions.details;

import android.content.Context;

import app.ui.adapter.CountdownAdapter;
import app.ui.adapter.ViewCreator;

import org.pelrirel.android.v6.mvc.entity.missions.details.ITransportMissionItem;

public class TransportItemAdapter extends CountdownAdapter {

	public TransportItemAdapter(MissionsTabFragment tab, Context context, ViewCreator viewCreator, ITransportMissionItem[] items, ExpiryListener expiryListener) {
		super(context, viewCreator, items, expiryListener);
	}

	@Override
	public long getRemainingSeconds(Object item) {
		return ((ITransportMissionItem) item).getTimeLeft();
	}

	@Override
	public boolean isCountingDown(Object item) {
		return ((ITransportMissionItem) item).getTimeLeft() > 0;
	}

	/**
	 * Narrowing to int keeps the value exactly only within int's range.
	 */
	@Override
	public void setRemainingSeconds(Object item, long value) {
		((ITransportMissionItem) item).setTimeLeft((int) value);
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so transport entries cannot be selected.
		return false;
	}

}
