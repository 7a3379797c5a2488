/*
 * Opens the current leader's player profile when the leader's name in ElectionsView is tapped. It
 * plays the click sound, reads the leader's user id from the view's model at that moment, and
 * calls RankingAsyncService.openPlayer.
 */
package app.alliance.elections2;

import android.view.View;

import alliance.elections.AllianceMembersPage;
import alliance.elections.MembersCallback;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class OpenLeaderClickListener implements View.OnClickListener {
    public final ElectionsView electionsView;

    public OpenLeaderClickListener(ElectionsView electionsView) {
        this.electionsView = electionsView;
    }
    @Override
    public void onClick(View view) {
        electionsView.playSoundFx();
        AllianceElectionsEntity.CurrentLeader currentLeader = electionsView.model.getCurrentLeader();
        int userId = currentLeader.getUserId();
        AllianceMembersPage controller = electionsView.controller;
        // MembersCallback gets the controller, its callback and the same user id to handle the
        // reply.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new MembersCallback(controller, controller.callback, userId)).openPlayer(userId);
    }
}
