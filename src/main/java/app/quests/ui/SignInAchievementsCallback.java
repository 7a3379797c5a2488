/*
 * Sign-in callback that opens the Play Games achievements screen for an AchievementsFragment.
 * After sign-in it requests the achievements intent, and SignInIntentSuccessListener starts it
 * from the fragment. Sign-in failure does nothing.
 */
package app.quests.ui;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.Objects;

public class SignInAchievementsCallback implements QuestsTabsFragment.SignInCallback {
    public final AchievementsFragment fragment;

    public SignInAchievementsCallback(AchievementsFragment achievementsFragment) {
        this.fragment = achievementsFragment;
    }

    @Override
    public void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        AchievementsFragment achievementsFragment = this.fragment;
        FragmentActivity activity = achievementsFragment.getActivity();
        // No activity means the fragment is detached; in that case no intent is requested.
        if (activity != null) {
            Task task = Games.getAchievementsClient(activity, googleSignInAccount).getAchievementsIntent();
            SignInIntentSuccessListener signInIntentSuccessListener = new SignInIntentSuccessListener(achievementsFragment);
            Task f0Var = task;
            Objects.requireNonNull(f0Var);
            // The result is delivered on the main thread, since the listener starts an activity
            // from the fragment.
            f0Var.addOnSuccessListener(TaskExecutors.MAIN_THREAD, signInIntentSuccessListener);
        }
    }

    @Override
    public void onSignInFailed() {
    }
}
