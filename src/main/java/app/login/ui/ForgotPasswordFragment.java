/*
 * Screen for requesting a password reset email. It focuses the email field, hands send button
 * clicks to SendPasswordClickListener, and closes itself with a toast once the model reports
 * success. On phones the soft keyboard is forced open and the window resizes around it; tablets
 * keep the default input mode. Back navigation is refused through canGoBack.
 */
package app.login.ui;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;

import app.receivers.LocaleContextWrapper;
import app.login.flow.ForgotPasswordNavigator;
import app.ui.list.AbstractView;
import app.ui.helpers.ScreenUtils;

public class ForgotPasswordFragment extends AbstractView<LoginForgotPasswordEntity, ForgotPasswordNavigator> {

    public TextView titleView;
    public TextView emailLabel;

    public Button sendButton;
    public EditTextCustomBackButton emailField;

    @Override
    public boolean usesStandardLayout() {
        return true;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.forgot_password);
    }

    @Override
    public void initUi(View v) {
        if (!ScreenUtils.isTablet(getActivity())) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        emailField = (EditTextCustomBackButton) v.findViewById(R.id.email_et);
        // Focus plus the always-visible input state puts the keyboard up on the email field as
        // soon as the screen opens.
        emailField.requestFocus();

        titleView = (TextView) v.findViewById(R.id.forgot_pass_title);
        emailLabel = (TextView) v.findViewById(R.id.email_tv);
        sendButton = (Button) v.findViewById(R.id.send_password_button);
        sendButton.setOnClickListener(new SendPasswordClickListener(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_forgot_password;
    }

    @Override
    public void closeView() {
        dismissView();
    }

    /**
     * Only a successful model closes the screen; any other result leaves it open unchanged.
     */
    @Override
    public void refreshContent() {
        if (model.isSuccess()) {
            showToast(getStringRes(R.string.email_send_successfully));
            dismissView();
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Re-applies the locale, then reloads the three translated strings. The null check on
     * emailLabel skips this until initUi has run, since all three views are assigned together
     * there.
     */
    @Override
    public void onLocaleChanged(Locale locale) {
        LocaleContextWrapper.wrap(locale, getActivity());

        if (emailLabel != null) {
            emailLabel.setText(R.string.forgot_password_email);
            titleView.setText(R.string.forgot_password);
            sendButton.setText(R.string.send_password);
        }
    }
}
