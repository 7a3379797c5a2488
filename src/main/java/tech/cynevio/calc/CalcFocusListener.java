/*
 * Re-runs the fragment's level check when either level edit box gains or loses focus; other views
 * are ignored.
 */
package tech.cynevio.calc;

import android.view.View;

import net.drasato.pocketkingdom.R;

/**
 * Focus listener for the level edit boxes of the calculator.
 */

public class CalcFocusListener implements View.OnFocusChangeListener {
	public final CalculatorFragment fragment;

	public CalcFocusListener( CalculatorFragment fragment ) {
		this.fragment = fragment;
	}

	@Override public void onFocusChange( View view, boolean hasFocus ) {
		int viewId = view.getId();
		// hasFocus is not checked, so the check runs both on entering and on leaving the box.
		if ( viewId == R.id.calc_level_edit || viewId == R.id.current_level_edit )
			this.fragment.onLevelChanged();
	}
}
