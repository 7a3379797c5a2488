/*
 * Shows an alliance leadership vote between the current leader and one candidate, each with
 * avatar, name and vote count, plus a timer for the time left. initUi looks up the widgets and
 * starts a CountdownManager; refreshContent then fills them from the model and replaces the timer
 * entry. Tapping a name opens that player's profile, tapping a vote button sends a vote, and a
 * player ranking result arriving in onResult opens a RankingPlayerDialog. When the countdown
 * finishes while the view is visible, the view closes, and onDestroy resets the countdown.
 */
package app.alliance.elections2;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import alliance.elections.AllianceMembersPage;
import alliance.elections.ElectionsCallback;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.ranking.RankingPlayerDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.elections.AllianceElectionsAsyncService;

import app.util.BundleFactory;

public class ElectionsView extends AbstractView<AllianceElectionsEntity, AllianceMembersPage> implements CountdownManager.CountdownListener, HoldingsController.HoldingListener {

    public TextView timeLeftView;
    /**
     * Created in initUi and reset in onDestroy; it holds the timer entry for the time-left label.
     */
    public CountdownManager voteAdapter;

    public URLImageView currentLeaderAvatarView;
    public TextView currentLeaderNameView;
    public TextView currentLeaderResultView;
    public Button currentLeaderVoteButton;

    public URLImageView candidateLeaderAvatarView;
    public TextView candidateLeaderNameView;
    public TextView candidateLeaderResultView;
    public Button candidateLeaderVoteButton;

    /**
     * Created in the constructor and shared by both vote buttons.
     */
    public ViewClickListener voteClickListener;

    public ElectionsView(){
        voteClickListener = new VoteClickListener(this);
    }
    @Override
    public <T extends Serializable, V extends ViewController> void onResult(Object data, Bundle arguments) {
        detachLoader();
        BaseEntity baseEntity = (BaseEntity) data;
        handleEntityMessage(baseEntity);
        // Only a RankingPlayersDialogEntity opens a dialog; any other result just has its message
        // handled, with no blocking-message check.
        if (data instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) data;
            RankingHost controller = AppUtils.createDialogController(RankingPlayerDialog.class);
            // The hosting activity must implement ViewController.Callback, or this cast throws
            // ClassCastException.
            controller.callback = (ViewController.Callback) getActivity();
            AppUtils.createModelFragment(RankingPlayerDialog.class, entity, controller, arguments, null)
                    .show(this.getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void onCountdownFinished(int countdownEntryId) {
        // The entry id is ignored: any finished countdown closes the view, but only while it is
        // visible.
        if (isVisible()) {
            dismissView();
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_elections_title);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_elections;
    }

    @Override
    public void initUi(View rootView) {
        controller.updateListener = this;
        // The manager must exist before refreshContent runs, since refreshContent calls
        // removeEntry and addEntry on it.
        voteAdapter = new CountdownManager(this);
        voteAdapter.scheduleTick();

        timeLeftView = rootView.findViewById(R.id.time_left_timer);
        currentLeaderAvatarView = rootView.findViewById(R.id.current_leader_img);
        currentLeaderNameView = rootView.findViewById(R.id.current_leader_name);
        // Both name labels are styled as links and open the matching player's profile.
        currentLeaderNameView.setPaintFlags(currentLeaderNameView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        currentLeaderNameView.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
        currentLeaderNameView.setOnClickListener(new OpenLeaderClickListener(this));
        currentLeaderResultView = rootView.findViewById(R.id.current_leader_result);
        currentLeaderVoteButton = rootView.findViewById(R.id.current_leader_vote);
        // Both vote buttons share one listener, which tells them apart by view id.
        currentLeaderVoteButton.setOnClickListener(voteClickListener);

        candidateLeaderAvatarView = rootView.findViewById(R.id.candidate_leader_img);
        candidateLeaderNameView = rootView.findViewById(R.id.candidate_leader_name);
        candidateLeaderNameView.setPaintFlags(candidateLeaderNameView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        candidateLeaderNameView.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
        candidateLeaderNameView.setOnClickListener(new OpenCandidateClickListener(this));
        candidateLeaderResultView = rootView.findViewById(R.id.candidate_leader_result);
        candidateLeaderVoteButton = rootView.findViewById(R.id.candidate_leader_vote);
        candidateLeaderVoteButton.setOnClickListener(voteClickListener);
    }

    @Override
    public void refreshContent() {
        // The model's time left is multiplied by 1000 for the countdown entry; for example, 90
        // becomes 90000.
        int voteTimeLeft = model.getVoteTimeLeft() * 1000;
        // Countdown entry 1 drives the time-left label
        voteAdapter.removeEntry(1);
        voteAdapter.addEntry(new CountdownManager.Entry2(voteTimeLeft, 1, timeLeftView));

        AllianceElectionsEntity.CurrentLeader currentLeader = model.getCurrentLeader();
        // Both the current leader and the candidate must be non-null, or these getter calls throw
        // NullPointerException.
        String currentLeaderAvatarUrl = currentLeader.getAvatarUrl();
        getActivity();
        currentLeaderAvatarView.loadUrl(currentLeaderAvatarUrl, -1, -1);
        String currentLeaderName = currentLeader.getUserName();
        currentLeaderNameView.setText(currentLeaderName);
        int voteCount = currentLeader.getVoteCount();
        BundleFactory.setVoteCount(voteCount, currentLeaderResultView);

        AllianceElectionsEntity.CandidateLeader candidateLeader = model.getCandidateLeader();

        String candidateLeaderAvatarUrl = candidateLeader.getAvatarUrl();
        getActivity();
        candidateLeaderAvatarView.loadUrl(candidateLeaderAvatarUrl, -1, -1);
        String candidateLeaderName = candidateLeader.getUserName();
        candidateLeaderNameView.setText(candidateLeaderName);
        int candidateVoteCount = candidateLeader.getVoteCount();
        BundleFactory.setVoteCount(candidateVoteCount, candidateLeaderResultView);

        // Once the model reports a vote, both buttons are hidden, and nothing here shows them
        // again on a later refresh.
        if (model.hasVoted()) {
            currentLeaderVoteButton.setVisibility(View.GONE);
            candidateLeaderVoteButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // Stops the countdown started in initUi before the base teardown.
        voteAdapter.reset();
        super.onDestroy();
    }

    /**
     * Sends a vote for userId through AllianceElectionsAsyncService; an ElectionsCallback built
     * from the view's controller and that controller's callback receives the reply.
     */
    public static void vote(ElectionsView electionsView, int userId) {
        Class<AllianceElectionsAsyncService> aClass = AllianceElectionsAsyncService.class;
        AllianceMembersPage controller = electionsView.controller;
        ElectionsCallback callback = new ElectionsCallback(controller, controller.callback);
        AsyncServiceFactory.createAsyncService(aClass, callback).vote(userId);
    }

    /**
     * Reads the model at click time and picks the target by the clicked button's id; ids other
     * than the two vote buttons do nothing.
     */
    private class VoteClickListener extends ViewClickListener {

        private final ElectionsView electionsView;

        VoteClickListener(ElectionsView electionsView) {
            this.electionsView = electionsView;
        }

        @Override
        public void handleClick(View v) {
            int userId;
            switch (v.getId()) {
                case R.id.current_leader_vote:
                    AllianceElectionsEntity.CurrentLeader currentLeader = ElectionsView.this.model.getCurrentLeader();
                    userId = currentLeader.getUserId();
                    ElectionsView.vote(electionsView, userId);
                    break;
                case R.id.candidate_leader_vote:
                    AllianceElectionsEntity.CandidateLeader candidateLeader = ElectionsView.this.model.getCandidateLeader();
                    userId = candidateLeader.getUserId();
                    ElectionsView.vote(electionsView, userId);
                    break;
                default:
                    break;
            }
        }
    }

}
