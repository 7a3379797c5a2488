/*
 * Callback that, once a measured view's height arrives, pushes the splash screen's login button
 * container down by adding that height to its top margin.
 */
package ui.login.splash;

import android.widget.RelativeLayout;

import app.ui.helpers.ViewHolders;

public class ButtonsMarginListener implements ViewHolders.SizeCallback {
    public final LoginSplashScreen screen;

    public ButtonsMarginListener(LoginSplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSizeReady(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screen.loginButtons.getLayoutParams();
        params.topMargin += height;
    }
}
