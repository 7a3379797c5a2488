/*
 * Clears the slider's number input when it gains focus holding exactly "0". Writes "0" back when
 * it loses focus while empty.
 */
package app.ui.toast;

import android.view.View;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public class SliderFocusListener implements View.OnFocusChangeListener {
    public final CustomSlider slider;

    public SliderFocusListener(CustomSlider slider) {
        this.slider = slider;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String value = slider.numberInput.getText().toString();
        // Only an exact "0" is cleared; text such as "00" or "5" stays as typed.
        if (hasFocus) {
            if (value.equals("0")) {
                slider.numberInput.setText("");
            }
        } else if (value.equals("")) {
            slider.numberInput.setText("0");
        }
    }
}
