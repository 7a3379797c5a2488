/*
 * Handles button clicks in a league ranking player dialog. Only button 2 does anything here: it
 * reads "userId" from the dialog's data bundle and sends an invite through ProfileAsyncService,
 * with results forwarded to the owner's controller callback. It then dismisses the dialog. Other
 * buttons get no handling in this listener.
 */
package app.ranking;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.callbacks.LeagueRankingHost;
import l.a.a.a.r.a.callbacks.RankingHostForwardCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class LeagueInviteDialogListener implements ButtonDialog.ButtonListener {

    public final LeagueRankingFragment owner;

    public LeagueInviteDialogListener(LeagueRankingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle data, int which) {
        if (which == 2) {
            int userId = data.getInt("userId");
            LeagueRankingHost controller = owner.controller;
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new RankingHostForwardCallback(controller, controller.callback)).invite(userId);
            dialog.dismiss();
        }

    }

}
