/*
 * Keeps an editable's text within [min, max]. After each change it parses the text as an int and
 * replaces out-of-range text with the nearest bound. Text starting with 0 is rewritten from the
 * parsed value.
 */
package ui.text;

import android.text.Editable;
import android.text.TextWatcher;

public class IntRangeTextWatcher implements TextWatcher {
    public int min;
    public int max;
    /**
     * Guards against reentry, since clearing and appending to the Editable fire afterTextChanged
     * again.
     */
    public boolean editing;

    public IntRangeTextWatcher(int min, int max) {
        this.min = min;
        this.max = max;
        this.editing = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!editing) {
            editing = true;
            int value = 0;
            try {
                value = s != null ? Integer.parseInt(s.toString()) : 0;
            } catch (NumberFormatException e) {
                // Digit strings that overflow int become MIN_VALUE when they start with "-", else
                // MAX_VALUE, so they clamp to a bound. Empty or non-numeric text counts as 0.
                value = s.toString().matches("[-+]?\\d+")
                        ? (s.toString().startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE) : 0;
            }
            // For example, "007" becomes "7" and "0abc" becomes "0", before the range check runs.
            if (s.toString().startsWith("0")) {
                s.clear();
                s.append(String.format("%d", value));
            }

            if (value > max) {
                s.clear();
                s.append(String.format("%d", max));
            } else if (value < min) {
                s.clear();
                s.append(String.format("%d", min));
            }
            editing = false;
        }
    }
}
