/*
 * Handles the username step of a multi-step registration: edits schedule a delayed check that
 * validates the length and queries the server, and Next sends the query immediately with
 * submitPending set. refreshContent applies a result by coloring the validation text and toggling
 * Next, then either forwards to PasswordRegistrationFragment with the username in a bundle or
 * re-enables the layout. usernameUnchanged makes refreshContent skip result handling until the
 * first edit or Next press, submitPending marks that a free name should advance the flow, and
 * requestInFlight blocks repeated Next or Previous presses.
 */
package app.login.registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.receivers.LocaleContextWrapper;
import app.ui.controller.ScreenRequest;
import l.a.a.a.r.a.register.flow.LoginRegistrationUserCallback;
import l.a.a.a.r.a.register.flow.RegisterPresenter;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

/**
 * Fragment that implements user interface for registration form
 */
public class RegistrationFragment extends AbstractView<LoginRegistrationUserEntity, RegisterPresenter> implements TextWatcher {

    public EditTextCustomBackButton usernameField;
    public AbstractView<LoginRegistrationUserEntity, RegisterPresenter>.ViewClickListener buttonListener = new ButtonClickListener();
    public Button previousButton;
    public Button nextButton;
    public Runnable usernameCheckTask;
    public Handler handler;
    public TextView validationText;
    /**
     * Set true in initUi and false by the first edit or Next press; while true, refreshContent
     * only re-enables the layout.
     */
    public Boolean usernameUnchanged;
    public TextView usernameLabel;
    /**
     * Set true by Next and false by the delayed check or after advancing; while true, a free-name
     * result moves on to the password step.
     */
    public Boolean submitPending;
    public TextView titleView;
    /**
     * Set by Next or Previous and cleared in refreshContent; while true, Next shows an error
     * dialog and Previous does nothing.
     */
    public boolean requestInFlight;

    @Override
    public int getLayoutId() {
        return R.layout.view_registration;
    }

    @Override
    public void initUi(View view) {
        titleView = (TextView) view.findViewById(R.id.registration_title);
        usernameLabel = (TextView) view.findViewById(R.id.tvUser);
        usernameLabel.setText(R.string.login_username);
        validationText = (TextView) view.findViewById(R.id.tv1);

        previousButton = (Button) view.findViewById(R.id.bPrevious);
        previousButton.setOnClickListener(buttonListener);
        nextButton = (Button) view.findViewById(R.id.bNext);
        nextButton.setOnClickListener(buttonListener);

        // Assigned before the watcher and any setText below, because a prefilled name fires
        // afterTextChanged, which sets it false and schedules a check.
        usernameUnchanged = true;
        handler = new Handler();
        usernameCheckTask = new Runnable() {
            @Override
            public void run() {
                String currentUsername = usernameField.getText().toString();

                // Local bounds are 4 to 15 inclusive, e.g. "abc" shows the hint in red and sends
                // no request.
                if (currentUsername.length() < 4 || currentUsername.length() > 15) {
                    validationText.setTextColor(getResources().getColor(R.color.TextColorRed));
                    validationText.setText(getStringRes(R.string.login_username_validate));
                } else {
                    AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new LoginRegistrationUserCallback(controller, controller.callback)).loadUser(currentUsername);
                }

                // Cleared so a result from this check does not advance the flow; only a Next press
                // sets it again.
                submitPending = false;
            }
        };
        usernameField = view.findViewById(R.id.etUser);
        usernameField.addTextChangedListener(this);
        usernameField.backButtonDisabled = true;
        InputFilter filter = new InputFilter.LengthFilter(15);
        usernameField.setFilters(new InputFilter[]{filter});
        usernameField.requestFocus();
        Bundle params = this.params;
        // A "USERNAME" entry in params prefills the field, which counts as an edit via the
        // watcher.
        if (params != null && params.getString("USERNAME") != null) {
            usernameField.setText(params.getString("USERNAME"));
        }
        // A stored guest username hides Previous; INVISIBLE keeps the button's space in the
        // layout.
        String guestUsername = SessionUtils.getPrefString("org.pelrirel.android.v6.GUEST_USERNAME", null);
        if (guestUsername != null) {
            previousButton.setVisibility(View.INVISIBLE);
        }

        // If the store's payment handler's play() is true and onFrame yields a username, it
        // prefills the field, overriding any value taken from params above.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.getPaymentHandler().play()) {
            UserData userData = store.getPaymentHandler().onFrame();
            if (userData != null) {
                String username = userData.getUsername();
                if (username != null) {
                    usernameField.setText(username);
                }
            }
        }

        if (!ScreenUtils.isTablet(getActivity())) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        LocaleContextWrapper.wrap(locale, getActivity());

        // titleView is null until initUi runs, so texts are reapplied only once the views exist.
        if (titleView != null) {
            titleView.setText(R.string.login_register);
            usernameLabel.setText(R.string.login_username);
            validationText.setText(R.string.login_username_validate);
            previousButton.setText(R.string.login_previous);
            nextButton.setText(R.string.login_next);
        }
    }

    /**
     * Checks the data model and updates the view accordingly
     */
    @Override
    public void refreshContent() {
        // Clearing requestInFlight lets Next and Previous act again once a result has arrived.
        detachLoader();
        requestInFlight = false;
        if (!usernameUnchanged) {
            int errorColor = getResources().getColor(R.color.TextColorRed);
            int successColor = getResources().getColor(R.color.TextColorGreen);
            String message = getStringRes(R.string.login_username_validate);

            if (model.isUsed()) {
                if (model.hasMessages() && model.getMessages()[0].getType() == 3) {
                    message = model.getMessages()[0].getText();
                } else {
                    message = getStringRes(R.string.login_user_validate_taken);
                }
                validationText.setText(message);
                validationText.setTextColor(errorColor);
                nextButton.setEnabled(false);
            } else {
                validationText.setTextColor(successColor);
                validationText.setText(message);
                nextButton.setEnabled(true);
            }

            // Read back from the view so the dialog shows exactly the text validationText now
            // holds.
            String resultMessage = validationText.getText().toString();
            String username = usernameField.getText().toString();
            // An empty field turns the text red and, being checked first, suppresses the
            // taken-name dialog.
            if (username == null || username.equals("")){
                validationText.setTextColor(errorColor);
            } else if (submitPending && model.isUsed()) {
                showErrorDialog(resultMessage);
            }

            // Advances only when the name is free and a Next press is pending; every other case
            // re-enables the layout.
            if (!model.isUsed() && submitPending) {
                // Username is free: continue to the next registration step
                Bundle bundle = new Bundle();
                bundle.putString("USERNAME", username);
                ScreenRequest request = new ScreenRequest<>(PasswordRegistrationFragment.class, null, bundle);
                controller.callback.onResult(request);
                submitPending = false;
            } else {
                enableLayout();
            }
        } else {
            enableLayout();
        }
    }

    public final void showErrorDialog(String messageError) {
        ButtonDialog dialog = AppUtils.newErrorDialog(messageError);
        // Dismissing or cancelling the dialog detaches the loader and re-enables the layout that
        // handleClick disabled.
        final ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                detachLoader();
                enableLayout();
            }
        };
        dialog.dismissListeners.add(dismissListener);
        String errorDialogTag = "ERROR_DIALOG_USERNAME";
        dialog.show(getFragmentManager(), errorDialogTag);
    }

    public final boolean isStandaloneMode() {
        return !ScreenUtils.isTablet(getActivity()) || getActivity() instanceof LoginActivity;
    }

    @Override
    public boolean usesStandardLayout() {
        return isStandaloneMode();
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.login_register);
    }

    @Override
    public int getCloseButtonIcon() {
        // Standalone mode shows the settings icon, otherwise the navigation-bar close icon.
        return isStandaloneMode() ? R.drawable.button_settings_selector : R.drawable.button_navigationbar_close_selector;
    }

    @Override
    public void closeView() {
        // In standalone mode the current text goes to loadLanguages under "username_text" instead
        // of closing the view.
        if (isStandaloneMode()) {
            String username = usernameField.getText().toString();
            Bundle params = BundleFactory.create("username_text", username == null ? "" : username);
            controller.loadLanguages(params);
        } else {
            closeCurrentView();
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean isHubView() {
        return true;
    }

    public class ButtonClickListener extends AbstractView<LoginRegistrationUserEntity, RegisterPresenter>.ViewClickListener {

        @Override
        public void handleClick(View view) {
            // The layout stays disabled until refreshContent, the error dialog's dismissal, or the
            // default branch re-enables it.
            disableLayout();
            switch (view.getId()) {
                case R.id.bNext:
                    String username = usernameField.getText().toString();
                    usernameUnchanged = false;
                    submitPending = true;
                    // Names shorter than 4 characters, or a press while a request is pending, show
                    // the current validation text as an error dialog instead of sending.
                    if (username.length() < 4 || requestInFlight) {
                        showErrorDialog(validationText.getText().toString());
                    } else {
                        // requestInFlight is false on this branch, so the toggle sets it true; the
                        // pending delayed check is cancelled so only this request runs.
                        requestInFlight = !requestInFlight;
                        handler.removeCallbacks(usernameCheckTask);
                        AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new LoginRegistrationUserCallback(controller, controller.callback)).loadUser(username);
                    }
                    break;
                case R.id.bPrevious:
                    // Ignored while a request is pending; otherwise marks the flag and dismisses
                    // the view.
                    if(!requestInFlight) {
                        requestInFlight = !requestInFlight;
                        dismissView();
                    }
                    break;
                default:
                    enableLayout();
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including programmatic setText, restarts the 2000 ms delay and marks the
        // name as changed.
        handler.removeCallbacks(usernameCheckTask);
        handler.postDelayed(usernameCheckTask, 2000);
        usernameUnchanged = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void dismissView() {
        // Cancels a pending check so it cannot run after dismissal.
        handler.removeCallbacks(usernameCheckTask);
        super.dismissView();
    }
}
