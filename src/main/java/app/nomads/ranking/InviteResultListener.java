/*
 * Handles button presses in the ranking player dialog. For the invite button, it reads the target
 * user id from the dialog's arguments, sends an invite through the profile service and closes the
 * dialog. Any other button does nothing.
 */
package app.nomads.ranking;

import android.os.Bundle;

import ui.nomads.RankingDelegateCallback;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class InviteResultListener
        implements ButtonDialog.ButtonListener
{
    public final NomadsRankingFragment fragment;

    public InviteResultListener(NomadsRankingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int button)
    {
        // button 2 sends the invite
        if (button == 2) {
            int userId = args.getInt("userId");

            // The invite's outcome is delivered to a RankingDelegateCallback built from the
            // fragment's controller and that controller's callback.
            ProfileAsyncService service =
                    AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new RankingDelegateCallback(fragment.controller, fragment.controller.callback));
            service.invite(userId);
            dialog.dismiss();
        }
    }
}
