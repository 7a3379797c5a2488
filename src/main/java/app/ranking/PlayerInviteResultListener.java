/*
 * Handles button presses in a ButtonDialog for a RankingPlayersFragment. Only button id 2 does
 * anything: it sends a profile invite to the player whose "userId" is in the result bundle, then
 * dismisses the dialog. Any other id is ignored, and the dialog stays open.
 */
package app.ranking;

import android.os.Bundle;

import l.a.a.a.r.a.callbacks.DefaultForwardCallback;
import l.a.a.a.r.a.callbacks.DefaultHandler;
import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class PlayerInviteResultListener implements ButtonDialog.ButtonListener {
    public final RankingPlayersFragment controller;

    public PlayerInviteResultListener(RankingPlayersFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int id) {
        switch (id) {
            case 2:
                int friendId = result.getInt("userId");

                DefaultHandler playersController = controller.controller;
                // The invite's outcome comes back through a DefaultForwardCallback built from the
                // fragment's handler and that handler's own callback.
                ProfileAsyncService profileAsyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new DefaultForwardCallback(playersController, playersController.callback));
                profileAsyncService.invite(friendId);

                dialog.dismiss();
                break;
        }
    }
}
