/*
 * Password step of registration. Each edit restarts a two-second check that either marks a bad
 * length in red or asks the controller to validate the password; the Next button (ButtonListener)
 * asks at once. The controller's answer arrives in model, and refreshContent colours the rule
 * label. When the answer is valid and came from a Next press, refreshContent forwards the username
 * and password to RegistrationEmailFragment through controller.callback. submitting blocks repeat
 * submits and dismissals until the next refresh, and the two passwordMatched flags decide whether
 * a refresh acts at all.
 */
package app.login.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ScreenUtils;
import app.receivers.LocaleContextWrapper;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import l.a.a.a.r.a.register.flow.RegisterPresenter;
import app.ui.list.AbstractView;

public class PasswordRegistrationFragment extends AbstractView<LoginRegistrationPassEntity, RegisterPresenter> implements TextWatcher {

    public EditTextCustomBackButton usernameInput;
    public Button nextButton;
    public Button previousButton;
    /**
     * True means there has been no edit since the last check, so refreshContent only re-enables
     * the layout. It starts true in initUi and goes false on each edit and each Next press.
     */
    public Boolean passwordMatchedFlag;
    /**
     * Set true by a Next press and cleared by the debounce check and after forwarding. Only a
     * Next-triggered valid answer moves on or shows the error dialog.
     */
    public Boolean passwordMatched;
    /**
     * Set by a submit or dismiss and cleared by every refresh, so a second press before the
     * controller answers is ignored.
     */
    public boolean submitting;
    public String username;
    public Runnable validateRunnable;
    public Handler handler;
    public TextView titleText;
    public TextView passwordLabel;
    public TextView passwordValidateLabel;
    /**
     * Created with the fragment so that initUi can attach it to both buttons.
     */
    public AbstractView<LoginRegistrationPassEntity, RegisterPresenter>.ViewClickListener buttonListener = new ButtonListener(this);

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean usesStandardLayout() {
        return isLoginMode();
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        LocaleContextWrapper.wrap(locale, getActivity());
        if(titleText != null){
            titleText.setText(R.string.login_register);
            passwordLabel.setText(R.string.login_password);
            passwordValidateLabel.setText(R.string.login_password_validate);
            previousButton.setText(R.string.login_previous);
            nextButton.setText(R.string.login_next);
        }
    }

    @Override
    public void dismissView() {
        // Lets the view close only once, and cancels any pending check so it cannot call the
        // controller after leaving.
        if (!submitting) {
            submitting = true;
            handler.removeCallbacks(validateRunnable);
            super.dismissView();
        }
    }

    @Override
    public void refreshContent() {
        submitting = false;
        if (!passwordMatchedFlag) {
            int red = getResources().getColor(R.color.TextColorRed);
            int green = getResources().getColor(R.color.TextColorGreen);
            if (!model.isValid()) {
                String text = getStringRes(R.string.login_password_validate);
                passwordValidateLabel.setText(text);
            } else {
                String text = getStringRes(R.string.login_password_validate);
                passwordValidateLabel.setText(text);
            }
            // Red for an invalid model, green for a valid one.
            if (!model.isValid()) {
                passwordValidateLabel.setTextColor(red);
            } else {
                passwordValidateLabel.setTextColor(green);
            }
            String password = usernameInput.getText().toString();
            String validateLabel = passwordValidateLabel.getText().toString();
            // A non-empty password gets the error dialog only for an invalid answer to a Next
            // press; an empty one just turns the label red.
            if (password != null && !password.equals("")) {
                if (!model.isValid() && passwordMatched) {
                    showErrorDialog(validateLabel);
                }
            } else {
                passwordValidateLabel.setTextColor(red);
            }

            if (model.isValid() && passwordMatched) {
                handler.removeCallbacks(validateRunnable);
                BaseController controller = this.controller;
                // Fails fast if there is no controller, before the bundle is built.
                Objects.requireNonNull(controller);
                Bundle bundle = new Bundle();
                bundle.putString("USERNAME", username);
                bundle.putString("PASSWORD", password);
                ScreenRequest request = new ScreenRequest<>(RegistrationEmailFragment.class, null, bundle);
                controller.callback.onResult(request);
                // Cleared so a later refresh cannot forward the same password twice.
                passwordMatched = false;
            } else {
                enableLayout();
            }
        } else {
            enableLayout();
        }
    }

    public final void showErrorDialog(String text) {
        ButtonDialog dialog = AppUtils.newErrorDialog(text);
        ButtonDialog.DismissListener listener = new ButtonDialog.DismissListener() {

            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                onDialogDismissed();
                enableLayout();
            }
        };
        dialog.dismissListeners.add(listener);
        dialog.show(getFragmentManager(), "ERROR_DIALOG_PASSWORD");
    }

    @Override
    public void initUi(View rootView) {
        titleText = (TextView)rootView.findViewById(R.id.registration_title);
        passwordLabel = (TextView) rootView.findViewById(R.id.tvUser);
        passwordLabel.setText(R.string.login_password);
        passwordValidateLabel = (TextView) rootView.findViewById(R.id.tv1);
        passwordValidateLabel.setText(R.string.login_password_validate);
        previousButton = (Button) rootView.findViewById(R.id.bPrevious);
        previousButton.setOnClickListener(buttonListener);

        nextButton = (Button) rootView.findViewById(R.id.bNext);
        nextButton.setOnClickListener(buttonListener);
        // Starting true means a refresh before any edit does not evaluate the model.
        passwordMatchedFlag = true;
        // The handler and runnable must exist before the text listener is attached below, because
        // afterTextChanged uses both.
        handler = new Handler();
        validateRunnable = new Runnable() {

            @Override
            public void run() {
                String password = usernameInput.getText().toString();
                int passwordLength = password.length();
                // Lengths below 6 or above 20 turn the label red. For example, 5 characters fail
                // and 6 to 20 go to the controller; the filter below caps typing at 20.
                if (passwordLength < 6 || passwordLength > 20) {
                    int red = getResources().getColor(R.color.TextColorRed);
                    passwordValidateLabel.setTextColor(red);
                } else {
                    controller.registerPassword(username, password);
                }
                // Debounced checks never forward or show the error dialog; that needs a Next
                // press.
                passwordMatched = false;
            }
        };
        usernameInput = (EditTextCustomBackButton) rootView.findViewById(R.id.etUser);
        usernameInput.addTextChangedListener(this);
        usernameInput.backButtonDisabled = true;
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(20);
        usernameInput.setFilters(FilterArray);
        // params must be non-null here.
        username = params.getString("USERNAME");
        String password = params.getString("PASSWORD");
        // Restores a previously entered password. Setting it fires afterTextChanged, which
        // schedules a check.
        if (password != null && !password.equals("")) {
            usernameInput.setText(password);
        }
        //enable virtual keyboard
        if (!ScreenUtils.isTablet(getActivity()) && usernameInput.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(usernameInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_registration;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.login_register);
    }

    @Override
    public int getCloseButtonIcon() {
        return isLoginMode() ? R.drawable.button_settings_selector : R.drawable.button_navigationbar_close_selector;
    }

    @Override
    public void closeView() {
        // In login mode, closing opens language loading and carries the current username and
        // password (empty if null) in the bundle.
        if (isLoginMode()) {
            String password = usernameInput.getText().toString();
            if (password == null) {
                password = "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("username_text", username);
            bundle.putString("password_text", password);
            controller.loadLanguages(bundle);
        } else {
            closeCurrentView();
        }
    }

    public final boolean isLoginMode() {
        // Phones are always in login mode; tablets are in login mode only inside LoginActivity.
        return !ScreenUtils.isTablet(getActivity()) || getActivity() instanceof LoginActivity;
    }

    @Override
    public boolean isHubView() {
        return true;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Debounce: each edit cancels the pending check and schedules a new one 2000 ms out.
        // Typing "secret1" quickly runs a single check two seconds after the last key.
        handler.removeCallbacks(validateRunnable);
        handler.postDelayed(validateRunnable, 2000);
        passwordMatchedFlag = false;
    }
}
