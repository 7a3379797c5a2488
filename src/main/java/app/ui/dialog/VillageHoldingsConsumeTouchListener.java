/*
 * Touch listener that consumes every touch event on the view it is attached to; it does not keep
 * the dialog passed to it.
 */
package app.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

public class VillageHoldingsConsumeTouchListener implements View.OnTouchListener {
	public VillageHoldingsConsumeTouchListener(VillageHoldingsDialog dialog) {
		super();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
