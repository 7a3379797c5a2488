/*
 * A settings screen with current, new and confirm password fields; its button is handled by
 * ChangePasswordClickListener. After a change request, refreshContent runs with the server reply
 * in model. If the first message reports success, it saves the pending password to the stored
 * preference that the listener checks the current password against.
 */
package app.ui.settings;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;

import app.auth.util.SessionUtils;
import app.settings2.SettingsPageModule;
import app.ui.list.AbstractView;

public class ChangePasswordFragment extends AbstractView<ChangePasswordEntity, SettingsPageModule> {

    public EditTextCustomBackButton currentPasswordField;
    public EditTextCustomBackButton newPasswordField;
    public EditTextCustomBackButton confirmPasswordField;
    public Button changePasswordButton;

    public String pendingPassword;

    @Override
    public int getLayoutId() {
        return R.layout.view_change_password;
    }

    @Override
    public void initUi(View rootView) {
        Activity activity = getActivity();
        // Keeps the soft keyboard shown while this screen is active.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        currentPasswordField = rootView.findViewById(R.id.current_password_et);
        newPasswordField = rootView.findViewById(R.id.new_password_et);
        confirmPasswordField = rootView.findViewById(R.id.confirm_password_et);
        changePasswordButton = rootView.findViewById(R.id.change_password_bt);
        changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
    }

    @Override
    public void refreshContent() {
        // Stores the new password once the server reports success
        if (model != null && model.hasMessages() && model.getMessages()[0].getType() == 1
                && !TextUtils.isEmpty(pendingPassword)) {
            SessionUtils.putStringPref("password", pendingPassword);
        }
        // Cleared on every refresh, whether or not it was saved, so a later unrelated refresh
        // cannot store it.
        pendingPassword = null;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.change_password);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
