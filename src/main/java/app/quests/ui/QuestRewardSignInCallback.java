/*
 * Sign-in callback that finishes a quest reward claim on the quests tab. It unlocks the quest's
 * Play Games achievement, records the achievement through AppUtils, and asks the server for the
 * reward. The fragment's claimPending flag gates it, so the claim runs only while a claim is
 * pending.
 */
package app.quests.ui;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;

import app.animation.flash.AppUtils;
import l.a.a.a.r.a.quests.QuestResultCallback;

public class QuestRewardSignInCallback implements QuestsTabsFragment.SignInCallback {
    public final String achievementId;
    public final QuestsFragment fragment;
    public final int questId;
    public final String[] rewardIds;

    public QuestRewardSignInCallback(QuestsFragment fragment, String achievementId, int questId, String[] rewardIds) {
        this.fragment = fragment;
        this.achievementId = achievementId;
        this.questId = questId;
        this.rewardIds = rewardIds;
    }

    @Override
    public void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        if (this.fragment.claimPending) {
            // Cleared before any other work, so a later sign-in success on the same fragment
            // cannot claim twice.
            this.fragment.claimPending = false;
            String achievementId = this.achievementId;
            int questId = this.questId;
            String[] rewardIds = this.rewardIds;
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                AchievementsClient achievementsClient = Games.getAchievementsClient(activity, googleSignInAccount);
                // unlock is fire-and-forget here; the reward request does not wait for it.
                achievementsClient.unlock(achievementId);
                AppUtils.trackAchievement(questId);
                short categoryId = this.fragment.model.getQuestsList().getActiveTab();
                // With reward ids, the controller takes the chosen rewards. Without them, the
                // quests service is called with just the active tab and the quest id.
                if (rewardIds != null) {
                    this.fragment.controller.takeReward(categoryId, questId, rewardIds);
                } else {
                    AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new QuestResultCallback(this.fragment.controller, this.fragment.controller.callback)).takeReward(categoryId, questId);
                }
            }
        }
    }

    @Override
    public void onSignInFailed() {
        // getString needs the fragment to be attached, so the error is shown only while it is
        // added.
        if (this.fragment.isAdded()) {
            this.fragment.showErrorDialogCallback(this.fragment.getString(R.string.error), null);
        }
    }
}
