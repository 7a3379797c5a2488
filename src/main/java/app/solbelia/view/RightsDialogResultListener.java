/*
 * Records the rights chosen in the invite view's dialog in its rightsMode and rewrites the rights
 * field to match.
 */
package app.solbelia.view;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class RightsDialogResultListener implements ButtonDialog.ButtonListener {

    public final SolbeliaInviteView view;

    public RightsDialogResultListener(SolbeliaInviteView view) {
        this.view = view;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args,
            int buttonResId) {
        // Any other button id leaves rightsMode unchanged, but the field text is still rewritten
        // from the current mode.
        switch (buttonResId) {
            // positive button: full rights
            case 111 :
                view.rightsMode = 1;
                break;
            // negative button: restricted rights
            case 112 :
                view.rightsMode = 2;
                break;
        }
        view.updateRightsText();
    }
}
