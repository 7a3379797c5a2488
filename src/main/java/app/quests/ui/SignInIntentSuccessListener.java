/*
 * Starts the Play Games achievements intent from the fragment with request code 9003, so its
 * result returns to the fragment's onActivityResult under that code.
 */
package app.quests.ui;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

public class SignInIntentSuccessListener implements OnSuccessListener {
    public final AchievementsFragment fragment;

    public SignInIntentSuccessListener(AchievementsFragment achievementsFragment) {
        this.fragment = achievementsFragment;
    }

    @Override
    public void onSuccess(Object result) {
        Intent intent = (Intent) result;
        this.fragment.startActivityForResult(intent, 9003);
    }
}
