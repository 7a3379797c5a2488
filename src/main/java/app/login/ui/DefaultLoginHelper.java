/*
 * Login presenter variant that installs a SplashAnimator as the login scene when initScene is
 * called.
 */
package app.login.ui;

import android.app.Activity;

import app.ui.animation.SplashAnimator;

public class DefaultLoginHelper extends LoginLanguagePresenter {


    public DefaultLoginHelper(Activity activity) {
        super(activity);

    }

    @Override
    public void initScene(Activity activity) {
        loginScene = new SplashAnimator();
    }
}
