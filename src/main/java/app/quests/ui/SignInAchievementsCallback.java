package app.quests.ui;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import e.e.a.d.o.f0;

import java.util.Objects;

public class SignInAchievementsCallback implements QuestsFragment2.SignInCallback {
    public final AchievementsFragment fragment;

    public SignInAchievementsCallback(AchievementsFragment achievementsFragment) {
        this.fragment = achievementsFragment;
    }

    @Override
    public void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        AchievementsFragment achievementsFragment = this.fragment;
        FragmentActivity activity = achievementsFragment.getActivity();
        // With no activity, nothing is requested.
        if (activity != null) {
            // The task's result is an Intent, which SignInIntentSuccessListener launches.
            e.e.a.d.o.g_2 task = e.e.a.d.g.c_2.a(activity, googleSignInAccount).c(0, new e.e.a.d.g.s());
            SignInIntentSuccessListener signInIntentSuccessListener = new SignInIntentSuccessListener(achievementsFragment);
            f0 f0Var = (f0) task;
            Objects.requireNonNull(f0Var);
            f0Var.h(e.e.a.d.o.i_2.a, signInIntentSuccessListener);
        }
    }

    @Override
    public void onSignInFailed() {
    }
}
