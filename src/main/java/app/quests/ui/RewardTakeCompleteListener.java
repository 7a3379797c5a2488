/*
 * Completion listener for an achievement unlock started by AchievementsSignInCallback. It records
 * the achievement and asks the quests service to take the reward, with the results going to an
 * AchievementsCallback on the fragment's controller.
 */
package app.quests.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;

import app.animation.flash.AppUtils;
import l.a.a.a.r.a.quests.AchievementsCallback;

public class RewardTakeCompleteListener implements OnCompleteListener<Void> {
    public final AchievementsFragment fragment;
    public final int questId;
    public final int rewardId;

    public RewardTakeCompleteListener(AchievementsFragment achievementsFragment, int questId, int rewardId) {
        this.fragment = achievementsFragment;
        this.questId = questId;
        this.rewardId = rewardId;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // onComplete fires on both success and failure, and the task result is not read, so the
        // reward request is sent either way. takeReward gets rewardId first and questId second.
        AppUtils.trackAchievement(this.questId);
        AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new AchievementsCallback(this.fragment.controller, this.fragment.controller.callback)).takeReward(this.rewardId, this.questId);
    }
}
