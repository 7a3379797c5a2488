package app.ranking;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.callbacks.WondersRankingHost;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

/**
 * Invite dialog handler of the wonders ranking. Only button 2 acts: it invites the "userId" of the
 * dialog bundle, hands the reply to the controller's updateListener and dismisses the dialog.
 */
public class InviteDialogListener implements ButtonDialog.ButtonListener {

    public final RankingWondersFragment owner;

    public InviteDialogListener(RankingWondersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle data, int which) {
        if (which == 2) {
            int userId = data.getInt("userId");
            final WondersRankingHost controller = owner.controller;
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new AbstractAsyncServiceCallback(controller.callback) {
                        @Override
                        public <E extends Serializable> void onServiceResult(E result) {
                            controller.updateListener.onResult(result, null);
                        }
                    }).invite(userId);
            dialog.dismiss();
        }
    }
}
