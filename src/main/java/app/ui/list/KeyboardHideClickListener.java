/*
 * Hides the keyboard through the focused view when an activity and a focus exist, then always
 * dismisses the fragment's view.
 */
package app.ui.list;

import android.app.Activity;
import android.view.View;

public class KeyboardHideClickListener implements View.OnClickListener {

    public final AbstractView fragment;

    public KeyboardHideClickListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            View focusView = activity.getCurrentFocus();
            if (focusView != null) {
                fragment.hideKeyboard(focusView);
            }
        }
        fragment.dismissView();
    }
}
