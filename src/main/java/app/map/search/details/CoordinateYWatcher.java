/*
 * Keeps the Y coordinate field to a whole number from -1000 to 1000 while the user types. Empty
 * text and a lone minus are left alone, so negative values can be started. Leading zeros are
 * dropped, out-of-range values snap to the nearest bound, and text that won't parse becomes 0.
 */
package app.map.search.details;

import android.text.Editable;
import android.text.TextWatcher;

public class CoordinateYWatcher implements TextWatcher {
	public final MapSearchPlayersFragment fragment;

	public CoordinateYWatcher(MapSearchPlayersFragment f) {
		fragment = f;
	}

	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

	@Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

	@Override
    public void afterTextChanged(Editable s) {
        // s will take the new text
        String value = s.toString();
        if (value != null && !value.equals("")) {
            if (value.equals("-")) {
                return;
            }
            try {
                int number = Integer.parseInt(value);
                // A zero right after the minus also counts as leading. For example, "-012" becomes
                // "-12" and "-0" becomes "0". The setText re-runs this watcher, which then finds
                // nothing to change.
                if ((value.startsWith("0") || value.startsWith("-0")) && value.length() > 1) {
                    fragment.yInput.setText(String.valueOf(number));
                }
                int yCoordinateMin = -1000;
                int yCoordinateMax = 1000;
                // Clamping examples: "-1500" becomes "-1000" and "1200" becomes "1000".
                if (number < yCoordinateMin) {
                    fragment.yInput.setText(String.valueOf(yCoordinateMin));
                }
                if (number > yCoordinateMax) {
                    fragment.yInput.setText(String.valueOf(yCoordinateMax));
                }
                int length = fragment.yInput.getText().toString().length();
                fragment.yInput.setSelection(length, length); // bring cursor at the end
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Values past the int range, such as "-99999999999", reset the field to 0.
                fragment.yInput.setText(String.valueOf(0));
            }
        }
    }
}
