/*
 * Handles button clicks for dialogs opened from a RankingWondersFragment. Button id 2 sends an
 * invite for the userId stored in the dialog's arguments, through ProfileAsyncService, with
 * results routed to the fragment's controller, and then closes the dialog; any other id does
 * nothing.
 */
package app.ranking;

import android.os.Bundle;

import l.a.a.a.r.a.callbacks.RankingHostCallback;
import l.a.a.a.r.a.callbacks.WondersRankingHost;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class ExpandablePanel implements ButtonDialog.ButtonListener {

    public final RankingWondersFragment fragment;

    public ExpandablePanel(RankingWondersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle usedArgs, int buttonId) {
        if (buttonId == 2) {
            // usedArgs must carry "userId"; otherwise getInt returns 0 and that value is invited.
            int userId = usedArgs.getInt("userId");
            WondersRankingHost controller = fragment.controller;
            ProfileAsyncService service = AsyncServiceFactory.createAsyncService(
                    ProfileAsyncService.class, new RankingHostCallback(controller, controller.callback));
            service.invite(userId);
            dialog.dismiss();
        }
    }

}
