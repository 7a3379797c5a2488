/*
 * When a finger lifts from the slider's input, requests focus for the touched view. If focus is
 * granted, asks the input method service to show the soft keyboard implicitly.
 */
package app.ui.toast;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.pelrirel.android.v6.custom.view.IOEditText;
import org.pelrirel.android.v6.custom.view.LongCustomSlider;

public class LongSliderTouchListener implements IOEditText.TouchListener {
    public final LongCustomSlider slider;

    public LongSliderTouchListener(LongCustomSlider slider) {
        this.slider = slider;
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts, so presses and moves are ignored and the keyboard request happens
        // once per tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Show the soft keyboard once the input took focus
            if (v.requestFocus()) {
                ((InputMethodManager) slider.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
