/*
 * A task run on the login activity that fades it fully back in at alpha 1 and marks a back-stack
 * change as pending. It hides the language button while the current view is a
 * ZendaZoSettingsFragment and shows it for any other view.
 */
package app.receivers;

import app.zendazo.ZendaZoSettingsFragment;

import org.pelrirel.android.v6.activity.LoginActivity;

public class LoginRunnable implements Runnable {

    public final LoginActivity activity;

    public LoginRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animateAlpha(1f, null);
        activity.backStackPending = true;
        String fragmentClass = activity.currentView.getClass().getCanonicalName();
        if(ZendaZoSettingsFragment.class.getCanonicalName().equals(fragmentClass)) {
            activity.presenter.hideLanguageButton();
        } else {
            activity.presenter.showLanguageButton();
        }
    }
}
