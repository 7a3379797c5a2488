/*
 * Handles button presses on the player dialog opened from the capitulate list in TaldarelFragment:
 * it reads the player id, calls invite on the profile service and dismisses the dialog.
 */
package app.taldarel;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.ui.taldarel.TaldarelCallback;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.ButtonDialog.ButtonListener;

public class InvitePlayerListener implements ButtonListener {

    public final TaldarelFragment fragment;

    public InvitePlayerListener(TaldarelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog,
                              Bundle savedState, int buttonId) {
        // Button 2 of the player dialog sends an invite
        if (buttonId == 2) {

            // The id is read from the dialog's bundle under "userId"; Bundle.getInt gives 0 if
            // that key is absent.
            int userId = savedState.getInt("userId");

            // The callback is bound to TaldarelFragment's controller and its callback, so invite
            // results reach that screen.
            ProfileAsyncService service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new TaldarelCallback(fragment.controller, fragment.controller.callback));
            service.invite(userId);

            // Other button ids fall through and leave the dialog showing.
            dialog.dismiss();
        }
    }
}
