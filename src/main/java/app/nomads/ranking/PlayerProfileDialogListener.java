/*
 * Handles button clicks from the player dialog opened by the ranking fragment. Only button 2 acts.
 * It reads the player id stored under userId, sends an invite through ProfileAsyncService with a
 * callback built from the fragment's controller, then dismisses the dialog. Other buttons are
 * ignored.
 */
package app.nomads.ranking;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import ui.nomads.SpecialRankingDelegateCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class PlayerProfileDialogListener implements ButtonDialog.ButtonListener {
    public final NomadsSpecialRankingFragment fragment;
    public PlayerProfileDialogListener(NomadsSpecialRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle inputData, int which) {
        if (which == 2) {
            int playerId = inputData.getInt("userId");
            ProfileAsyncService profileAsyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new SpecialRankingDelegateCallback(fragment.controller, fragment.controller.callback));
            profileAsyncService.invite(playerId);
            dialog.dismiss();
        }
    }
}
