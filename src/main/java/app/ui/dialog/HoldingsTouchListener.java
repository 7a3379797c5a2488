/*
 * Touch listener that dismisses the village holdings dialog and consumes the event when the
 * touched view is the holdings root; touches on other views are left unhandled.
 */
package app.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

import net.drasato.pocketkingdom.R;

public class HoldingsTouchListener implements View.OnTouchListener {
	public final VillageHoldingsDialog dialog;

	public HoldingsTouchListener(VillageHoldingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.holdings_root) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
