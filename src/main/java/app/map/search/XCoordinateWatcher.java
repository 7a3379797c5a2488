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
        if (text != null && !text.equals("") && !text.equals("-")) {
            int parseInt = Integer.parseInt(text);
            if (text.startsWith("0") && text.length() > 1) {
                details.xField.setText(String.valueOf(parseInt));
            }
            if (parseInt < 0) {
                details.xField.setText(String.valueOf(0));
            }
            if (parseInt > 2000) {
                details.xField.setText(String.valueOf(2000));
            }
            // The cursor is moved to the end, whether or not the text was replaced.
            int length = details.xField.getText().toString().length();
            details.xField.setSelection(length, length);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
