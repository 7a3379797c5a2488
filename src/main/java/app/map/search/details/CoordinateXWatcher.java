/*
 * Keeps the X coordinate field to a whole number from 0 to 2000 while the user types. Empty text
 * and a lone minus are left alone, a leading zero is dropped, values outside the range are
 * replaced by the nearest bound, and unparsable text becomes 0.
 */
package app.map.search.details;

import android.text.Editable;
import android.text.TextWatcher;

public class CoordinateXWatcher implements TextWatcher {
	public final MapSearchPlayersFragment fragment;
	
	public CoordinateXWatcher(MapSearchPlayersFragment f) {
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
        // s contains new text
        String value = s.toString();
        if (value != null && !value.equals("")) {
            if (value.equals("-")) {
                return;
            }
            try {
                int number = Integer.parseInt(value);
                // Calling setText here fires this watcher again with the rewritten text, and that
                // pass finds nothing to change, so it stops. For example, "07" becomes "7", "-5"
                // becomes "0" and "2500" becomes "2000".
                if (value.startsWith("0") && value.length() > 1) {
                    fragment.xInput.setText(String.valueOf(number));
                }
                int xCoordinateMin = 0;
                int xCoordinateMax = 2000;
                if (number < xCoordinateMin) {
                    fragment.xInput.setText(String.valueOf(xCoordinateMin));
                }
                if (number > xCoordinateMax) {
                    fragment.xInput.setText(String.valueOf(xCoordinateMax));
                }
                // The length is read from the field again because the text may just have been
                // replaced.
                int length = fragment.xInput.getText().toString().length();
                fragment.xInput.setSelection(length, length); // bring cursor at the end
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Digits beyond the int range, such as "99999999999", land here and reset the
                // field to 0.
                fragment.xInput.setText(String.valueOf(0));
            }
        }
    }
}
