/*
 * Sign-in callback that unlocks one Play Games achievement for an AchievementsFragment and then
 * claims its reward. It keeps the achievement id, quest id and reward id given at construction.
 * After sign-in it calls unlockImmediate and hands the quest and reward ids to
 * RewardTakeCompleteListener, which runs once the unlock task completes.
 */
package app.quests.ui;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public class AchievementsSignInCallback implements QuestsTabsFragment.SignInCallback {
    public final String achievementId;
    public final AchievementsFragment fragment;
    public final int questId;
    public final int rewardId;

    public AchievementsSignInCallback(AchievementsFragment achievementsFragment, String achievementId, int questId, int rewardId) {
        this.fragment = achievementsFragment;
        this.achievementId = achievementId;
        this.questId = questId;
        this.rewardId = rewardId;
    }

    @Override
    public void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        AchievementsFragment achievementsFragment = this.fragment;
        String achievementId = this.achievementId;
        int questId = this.questId;
        int rewardId = this.rewardId;
        FragmentActivity activity = achievementsFragment.getActivity();
        // A detached fragment has no activity to build the client from, so neither the unlock nor
        // the reward claim happens.
        if (activity != null) {
            AchievementsClient achievementsClient = Games.getAchievementsClient(activity, googleSignInAccount);
            Task<Void> unlockTask = achievementsClient.unlockImmediate(achievementId);
            unlockTask.addOnCompleteListener(new RewardTakeCompleteListener(achievementsFragment, questId, rewardId));
        }
    }

    /**
     * On failure nothing is unlocked or claimed.
     */
    @Override
    public void onSignInFailed() {
    }
}
