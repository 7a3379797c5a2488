/*
 * Input field that sends the Back key to its Activity before the input method gets it.
 */
package org.pelrirel.android.v6.custom.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextCustomBackButton extends EditText {

    public boolean backButtonDisabled;

    public EditTextCustomBackButton(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditTextCustomBackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextCustomBackButton(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Acts only on key release and consumes it, so each press is handled once. With
        // backButtonDisabled set, or for any other key, default handling applies.
        if (!backButtonDisabled
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // The context must be an Activity, or this cast fails.
            Activity activity = (Activity) getContext();
            activity.onBackPressed();
            return true;
        }

        return super.dispatchKeyEventPreIme(event);
    }

}
