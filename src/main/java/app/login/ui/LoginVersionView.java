/*
 * Login presenter variant with no scene animation; it hides the debug container and shows a fixed
 * version label.
 */
package app.login.ui;

import android.app.Activity;

import net.drasato.pocketkingdom.R;

import app.ui.animation.NoOpAnimationHandler;

public class LoginVersionView extends LoginLanguagePresenter {


    public LoginVersionView(Activity activity) {
        super(activity);
        loginScene = new NoOpAnimationHandler();
    }

    @Override
    public void setupViews(android.view.View rootView, boolean isTablet, boolean isPortrait, int scaledHeight) {
        rootView.findViewById(R.id.login_debug_container).setVisibility(android.view.View.GONE);
        versionText = (android.widget.TextView) rootView.findViewById(R.id.login_verison_id);
        // The format joins its two parts with a dot, so the label reads "v.8.0.36".
        String versionName = String.format(
                "%s.%s",
                "v",
                "8.0.36");
        versionText.setText(versionName);
    }
}
