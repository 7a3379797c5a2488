/*
 * Keeps the Y coordinate field normalised as the user types. Negative values are allowed, so
 * leading zeros after a minus sign are stripped too. Every setText re-enters afterTextChanged, and
 * the rewritten text passes the checks unchanged.
 */
package app.map.search;

import android.text.Editable;
import android.text.TextWatcher;

public class YCoordinateWatcher implements TextWatcher {
    public final MapSearchDetailsFragment details;

    public YCoordinateWatcher(MapSearchDetailsFragment mapSearchDetailsFragment) {
        details = mapSearchDetailsFragment;
    }

    // Strips leading zeros and clamps the Y coordinate to -1000..1000.
    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // An empty field or a lone "-" is left alone so that a negative number can still be typed.
        if (text != null && !text.equals("") && !text.equals("-")) {
            int y = Integer.parseInt(text);
            // For example, "-007" becomes "-7" and "-0" becomes "0", while a single "0" is kept.
            if ((text.startsWith("0") || text.startsWith("-0")) && text.length() > 1) {
                details.yField.setText(String.valueOf(y));
            }
            // For example, "-1500" becomes "-1000" and "1200" becomes "1000".
            if (y < -1000) {
                details.yField.setText(String.valueOf(-1000));
            }
            if (y > 1000) {
                details.yField.setText(String.valueOf(1000));
            }
            // Puts the cursor back at the end, because setText resets it.
            int length = details.yField.getText().toString().length();
            details.yField.setSelection(length, length);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
