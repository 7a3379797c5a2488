/*
 * Keeps the X coordinate field normalised as the user types. Each setText inside afterTextChanged
 * triggers the watcher again, but the rewritten text already passes every check, so the second
 * pass changes nothing except the cursor.
 */
package app.map.search;

import android.text.Editable;
import android.text.TextWatcher;

public class XCoordinateWatcher implements TextWatcher {
    public final MapSearchDetailsFragment details;

    public XCoordinateWatcher(MapSearchDetailsFragment mapSearchDetailsFragment) {
        details = mapSearchDetailsFragment;
    }

    // Strips leading zeros and clamps the X coordinate to 0..2000.
    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // An empty field or a lone "-" cannot be parsed yet, so it is left untouched.
        if (text != null && !text.equals("") && !text.equals("-")) {
            int x = Integer.parseInt(text);
            // For example, "007" parses to 7 and is rewritten as "7". A single "0" is kept.
            if (text.startsWith("0") && text.length() > 1) {
                details.xField.setText(String.valueOf(x));
            }
            // For example, "-5" becomes "0", and "2500" becomes "2000" in the next check.
            if (x < 0) {
                details.xField.setText(String.valueOf(0));
            }
            if (x > 2000) {
                details.xField.setText(String.valueOf(2000));
            }
            // setText moves the cursor to the start, so it is put back at the end of the current
            // text.
            int length = details.xField.getText().toString().length();
            details.xField.setSelection(length, length);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
