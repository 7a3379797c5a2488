/*
 * Receives the button pressed in the rights dialog for one babysitter and asks the server to
 * change that babysitter's rights, using a SolbeliaAsyncService whose reply goes to a
 * SolbeliaCallback. The chosen mode is also stored in the outer settings view's babysatCount
 * before the request is sent.
 */
package app.solbelia.view;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaAsyncService;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.callbacks.solbelia.SolbeliaCallback;
import app.solbelia.view.SolbeliaSettingsView.SolbeliaListAdapter;

public class ChangeRightsDialogResultListener implements ButtonDialog.ButtonListener {

    public final SolbeliaListAdapter parent;
    /**
     * Copied from the row when the dialog opened; the dialog never changes it.
     */
    public final int babysitterId;

    public ChangeRightsDialogResultListener(SolbeliaListAdapter parent, int babysitterId) {
        this.parent = parent;
        this.babysitterId = babysitterId;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonResId) {
        // Button ids other than 111 and 112 fall through the switch, so any other way of closing
        // the dialog sends nothing.
        switch (buttonResId) {
            // positive button: full rights
            case 111 :
                parent.outer.babysatCount = 1;
                // A new service and callback are built on each press, and mode 1 here goes with
                // the full-rights button.
                AsyncServiceFactory.createAsyncService(
                        SolbeliaAsyncService.class,
                        new SolbeliaCallback(parent.controller,
                                parent.controller.callback)).changeRights(
                                babysitterId, 1);
                break;
            // negative button: restricted rights
            case 112 :
                parent.outer.babysatCount = 2;
                AsyncServiceFactory.createAsyncService(
                        SolbeliaAsyncService.class,
                        new SolbeliaCallback(parent.controller,
                                parent.controller.callback)).changeRights(
                                babysitterId, 2);
                break;
        }
    }
}
