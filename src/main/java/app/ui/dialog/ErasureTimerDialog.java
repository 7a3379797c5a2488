/*
 * Button dialog that shows a live countdown to endTime in its erasure_timer label, and closes
 * itself and sets expired when the countdown finishes. A timer is created with each view and reset
 * when the fragment is destroyed.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.countdown.CountdownManager;
import app.countdown.CountdownManager.CountdownListener;

public class ErasureTimerDialog extends ButtonDialog implements CountdownListener {
	public long endTime;
	public CountdownManager timer;

	// set once the countdown has finished
	public boolean expired;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		TextView label = (TextView) root.findViewById(R.id.erasure_timer);
		timer = new CountdownManager(this);
		timer.removeEntry(0);
		timer.addEntry(new CountdownManager.Entry2(endTime, 0, label));
		return root;
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.reset();
		}
		super.onDestroy();
	}

	@Override
	public void onCountdownFinished(int buildingId) {
		this.expired = true;
		if (getDialog() != null) {
			getDialog().dismiss();
		}
	}

}
