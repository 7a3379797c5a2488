/*
 * Runs a single registration screen with username, password and email fields, each checked after
 * typing pauses. Each field's watcher reposts its check runnable on one shared Handler 1500 ms
 * ahead, so only the last edit in a burst triggers a check. The username and email runnables start
 * asynchronous requests whose results are handled in onResult, while the password runnable sets
 * its flag and the button directly. The three public validity flags are shared with those
 * runnables, and the register button ends up enabled only when all three are true.
 */
package app.login.registration;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.register.flow.RegisterPresenter;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;

public class MergedRegistrationFragment extends AbstractView<LoginRegistrationUserEntity, RegisterPresenter>
        implements HoldingsController.HoldingListener {

    /**
     * Created in initUi; the watchers skip scheduling while it is still null, and dismissView uses
     * it to cancel pending checks.
     */
    public Handler handler;
    public EditTextCustomBackButton usernameField;
    public TextView usernameInfo;
    public Runnable usernameCheckTask;

    public EditTextCustomBackButton passwordField;
    public TextView passwordInfo;
    public Runnable passwordCheckTask;

    public EditTextCustomBackButton emailField;
    public TextView emailInfo;
    public Runnable emailCheckTask;

    public IOButton registerButton;

    /**
     * All three start false and are written both by onResult and by PasswordCheckRunnable, so the
     * register button stays disabled until every field has passed a check.
     */
    public boolean usernameValid;
    public boolean passwordValid;
    public boolean emailValid;


    public TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removing before posting restarts the 1500 ms delay on each edit, e.g. keystrokes at
            // 0, 400 and 900 ms give a single check at about 2400 ms.
            if (handler != null) {
                handler.removeCallbacks(usernameCheckTask);
                handler.postDelayed(usernameCheckTask, 1500);
            }
        }
    };

    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (handler != null) {
                handler.removeCallbacks(passwordCheckTask);
                handler.postDelayed(passwordCheckTask, 1500);
            }
        }
    };

    public TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (handler != null) {
                handler.removeCallbacks(emailCheckTask);
                handler.postDelayed(emailCheckTask, 1500);
            }
        }
    };

    /**
     * Tells username and email results apart by the model's runtime type; any other type changes
     * no flag but still re-evaluates the register button below.
     */
    @Override
    public <S extends Serializable, T extends ViewController> void onResult(Object model, Bundle params) {

        int errorColor = getResources().getColor(R.color.TextColorRed);
        int successColor = getResources().getColor(R.color.TextColorGreen);

        if (model instanceof LoginRegistrationUserEntity) {//username callback
            LoginRegistrationUserEntity userEntity = (LoginRegistrationUserEntity) model;
            if (userEntity.isUsed()) {
                String message = getStringRes(R.string.login_user_validate_taken);
                // A first message of type 3 replaces the default "taken" text with the message's
                // own text; otherwise the generic resource string is shown.
                if (userEntity.hasMessages() && userEntity.getMessages()[0].getType() == 3) {
                    message = userEntity.getMessages()[0].getText();
                }
                usernameInfo.setText(message);
                usernameInfo.setTextColor(errorColor);
                usernameValid = false;
            } else {
                usernameInfo.setTextColor(successColor);
                String message = getString(R.string.login_username_validate);
                usernameInfo.setText(message);
                usernameValid = true;
            }
        } else if (model instanceof LoginRegistrationEmailEntity) {
            //email callback
            LoginRegistrationEmailEntity loginRegistrationEmailEntity = (LoginRegistrationEmailEntity) model;
            // Only the color of emailInfo changes here; its text is left as it was.
            if (!loginRegistrationEmailEntity.isValid()) {
                emailInfo.setTextColor(errorColor);
                emailValid = false;
            } else {
                emailInfo.setTextColor(successColor);
                emailValid = true;
            }
        }

        // Re-evaluated after every result, so a field that later fails, e.g. a username reported
        // as used, disables the button again.
        if (usernameValid && passwordValid && emailValid) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_registration_merged;
    }

    @Override
    public boolean usesStandardLayout() {
        // Standard layout on phones, and on tablets only when hosted by LoginActivity.
        return !ScreenUtils.isTablet(getActivity()) || getActivity() instanceof LoginActivity;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.login_register);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void refreshContent() {

    }

    @Override
    public void dismissView() {
        // Pending checks are cancelled before dismissal so no delayed runnable touches the fields
        // afterwards.
        handler.removeCallbacks(usernameCheckTask);
        handler.removeCallbacks(passwordCheckTask);
        handler.removeCallbacks(emailCheckTask);
        super.dismissView();
    }

    @Override
    public void initUi(View view) {
        handler = new Handler();
        // Registers this fragment as the presenter's updateListener.
        RegisterPresenter registerPresenter = controller;
        registerPresenter.updateListener = this;
        usernameField = (EditTextCustomBackButton) view.findViewById(R.id.et_user);
        usernameField.addTextChangedListener(usernameWatcher);
        usernameField.backButtonDisabled = true;
        usernameInfo = (TextView) view.findViewById(R.id.et_user_info);
        // The 15-character cap matches the upper bound UsernameCheckRunnable checks.
        InputFilter filter = new InputFilter.LengthFilter(15);
        usernameField.setFilters(new InputFilter[]{filter});

        usernameField.requestFocus();
        usernameCheckTask = new UsernameCheckRunnable(this);

        passwordField = (EditTextCustomBackButton) view.findViewById(R.id.et_pass);
        passwordField.addTextChangedListener(passwordWatcher);
        passwordField.backButtonDisabled = true;
        passwordInfo = (TextView) view.findViewById(R.id.et_pass_info);
        // The 20-character cap matches the upper bound PasswordCheckRunnable accepts.
        InputFilter passFilter = new InputFilter.LengthFilter(20);
        passwordField.setFilters(new InputFilter[]{passFilter});
        passwordCheckTask = new PasswordCheckRunnable(this);

        emailField = (EditTextCustomBackButton) view.findViewById(R.id.et_mail);
        emailField.addTextChangedListener(emailWatcher);
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        emailField.backButtonDisabled = true;
        emailInfo = (TextView) view.findViewById(R.id.et_mail_info);
        emailCheckTask = new EmailCheckRunnable(this);

        registerButton = (IOButton) view.findViewById(R.id.btn_register);
        // Sends the raw field texts plus the app's default language; the click relies on the
        // button's enabled state rather than re-reading the validity flags.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String language = PelriRelV6App.defaultLanguage;
                controller.registerGuest(usernameField.getText().toString(), passwordField.getText().toString(), emailField.getText().toString(), language);
            }
        });

        // On phones, keeps the soft keyboard shown and resizes the window for it; the null check
        // avoids touching a missing window.
        if (!ScreenUtils.isTablet(getActivity()) && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

}
