/*
 * Handles a click in the build-confirmation dialog. Any button disables the fragment's root view,
 * and only the positive button asks the controller, loaded with the stored params, to build the
 * stored value.
 */
package app.mivalia;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class BuildConfirmCallback implements ButtonDialog.ButtonListener {

    public final RenneVikFragment fragment;
    public final int level;
    public final Bundle params;

    public BuildConfirmCallback(RenneVikFragment fragment, int level,
            Bundle params) {
        this.fragment = fragment;
        this.level = level;
        this.params = params;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params,
            int buttonId) {
        fragment.disableRootView();
        // 111 is the positive button
        if (buttonId == 111) {
            // Uses the params captured at construction, not the params passed to this method by
            // the dialog.
            fragment.controller.loadRenneVik(this.params).build(level);
        }
    }
}
