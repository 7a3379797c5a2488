/*
 * Enables the dialog's first button only while the check box is checked, so the box must be ticked
 * before that button works.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final ButtonDialog dialog;

    public CheckedChangeListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.buttons.get(0).setEnabled(isChecked);
    }
}
