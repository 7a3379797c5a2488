/*
 * Runs when the login activity's slide-out animation ends. It makes the fragment found under the
 * listener's tag the activity's current view, marks a view restore as pending with the saved
 * arguments, and pops the back stack immediately.
 */
package app.receivers;

import android.animation.Animator;

import app.ui.list.ListContract;

import org.pelrirel.android.v6.activity.LoginActivity;

public class LoginFragmentAction extends LoginActivity.LayoutHeightListener {

    public final LoginTransitionListener outer;

    public LoginFragmentAction(LoginTransitionListener outer, String className) {
        // This is a qualified superclass call: the parent is an inner class of LoginActivity, so
        // it needs the outer activity instance to be constructed.
        outer.activity.super(className);
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd( Animator animation) {
        super.onAnimationEnd(animation);

        outer.activity.currentView = (ListContract) outer.fragmentManager.findFragmentByTag(outer.fragmentTag);

        outer.activity.pendingRestore = true;
        outer.activity.pendingViewParams = outer.savedArgs;

        outer.fragmentManager.popBackStackImmediate();
    }
}
