/*
 * Prepares the login screen by hiding the debug container, writing a fixed version label,
 * adjusting its margins on tablets, and then handing the root view to loginScene.
 */
package app.login.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.ScreenUtils;

public class LoginView extends LoginLanguagePresenter {

    public LoginView(Activity activity) {
        super(activity);
    }

    @Override
    public void setupViews(View target, boolean startDebugActivity, boolean requestCameraPermissions,
                           int checksum) {
        View debugSection = target.findViewById(R.id.login_debug_container);
        debugSection.setVisibility(View.GONE);

        versionText = (TextView) target.findViewById(R.id.login_verison_id);
        // The "%s.%s" format puts a dot between the "v" prefix and the number.
        String verionText = String.format("%s.%s", "v", "8.0.36");
        versionText.setText(verionText);
        
        if (ScreenUtils.isTablet(target.getContext())) {
            setVersionMargins(target.getContext(), R.dimen.dp200, R.dimen.login_version_id_margin_right);
        }
        
        // loginScene is set up last, after the version label and its margins are in place.
        loginScene.setup(target);
    }
    
}
