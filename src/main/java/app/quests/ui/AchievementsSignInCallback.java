package app.quests.ui;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Objects;

public class AchievementsSignInCallback implements QuestsFragment2.SignInCallback {
    public final String achievementId;
    public final AchievementsFragment fragment;
    public final int questId;
    public final int rewardId;

    public AchievementsSignInCallback(AchievementsFragment achievementsFragment, String str, int i, int i2) {
        this.fragment = achievementsFragment;
        this.achievementId = str;
        this.questId = i;
        this.rewardId = i2;
    }

    @Override
    public void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        AchievementsFragment achievementsFragment = this.fragment;
        String str = this.achievementId;
        int i = this.questId;
        int i2 = this.rewardId;
        FragmentActivity activity = achievementsFragment.getActivity();
        // With no activity, no request is made and no reward is claimed.
        if (activity != null) {
            e.e.a.d.c.i.b_2 achievementsClient = e.e.a.d.g.c_2.a(activity, googleSignInAccount);
            e.e.a.d.g.i.b_2 achievements = e.e.a.d.g.c_2.h;
            e.e.a.d.c.i.c_2 apiClient = achievementsClient.h;
            Objects.requireNonNull((e.e.a.d.h.i.o) achievements);
            BasePendingResult pendingResult = apiClient.i(new e.e.a.d.h.i.q(str, apiClient, str));
            e.e.a.d.g.l.l_2 statusChecker = e.e.a.d.g.a.m;
            e.e.a.d.c.l.m.a resultConverter = e.e.a.d.g.a.l;
            e.e.a.d.o.h_2 taskSource = new e.e.a.d.o.h_2<>();
            pendingResult.d(new e.e.a.d.g.l.j_2(statusChecker, pendingResult, taskSource, resultConverter));
            // RewardTakeCompleteListener claims the reward without checking whether the task
            // succeeded.
            taskSource.a.c(new RewardTakeCompleteListener(achievementsFragment, i, i2));
        }
    }

    /**
     * Sign-in failure is ignored, and no reward is claimed.
     */
    @Override
    public void onSignInFailed() {
    }
}
