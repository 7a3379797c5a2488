/*
 * The first stage of a two-stage login transition. When its animation ends it starts the
 * activity's slide-out, passing itself to a LoginFragmentAction, which later reads its tag,
 * fragment manager and saved arguments.
 */
package app.receivers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import org.pelrirel.android.v6.activity.LoginActivity;

public class LoginTransitionListener extends AnimatorListenerAdapter {

    public final LoginActivity activity;
    public final String fragmentTag;
    public final FragmentManager fragmentManager;
    /**
     * These are handed to the activity as pending view parameters once the slide-out ends.
     */
    public final Bundle savedArgs;

    public LoginTransitionListener(LoginActivity activity, String fragmentTag, FragmentManager fragmentManager, Bundle savedArgs) {
        this.activity = activity;
        this.fragmentTag = fragmentTag;
        this.fragmentManager = fragmentManager;
        this.savedArgs = savedArgs;
    }

    @Override
    public void onAnimationEnd( Animator animation) {
        super.onAnimationEnd(animation);
        activity.animateSlideOut(new LoginFragmentAction(this, fragmentTag));
    }
}
