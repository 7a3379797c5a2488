/*
 * Username step after a Facebook sign-in. It shows a username field, a terms line with clickable
 * terms-of-use and privacy-policy links, and a register button that is enabled only when
 * usernameValid is set. UsernameTextWatcher sends names to the server for checking, and
 * refreshContent reads the reply from model to recolour the rule text and toggle the button.
 * RegisterButtonListener submits userData, which refreshContent takes from params. onResult then
 * either shows the terms or policy text in a dialog or, after a successful registration, loads the
 * current village.
 */
package app.login.registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Locale;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ScreenUtils;
import app.receivers.LocaleContextWrapper;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.register.flow.RegisterEmailPresenter;
import l.a.a.a.r.a.register.flow.RegisterUserWithBundleCallback;
import l.a.a.a.r.a.register.flow.RegisterVillageCallback;
import app.ui.list.AbstractView;

public class FacebookRegistrationFragment extends AbstractView<LoginRegistrationUserEntity, RegisterEmailPresenter> implements HoldingsController.HoldingListener {
    public EditText usernameField;
    public TextView termsText;
    public TextView validationRulesText;
    public Button registerButton;
    /**
     * Cached terms and policy text. Once it is set, the link spans show it directly instead of
     * requesting it again.
     */
    public LoginRegistrationEmailEntity termsEntity;
    /**
     * Taken once from params in refreshContent; RegisterButtonListener fills in the name and
     * language before sending it.
     */
    public UserData userData;
    /**
     * Written by refreshContent and UsernameTextWatcher; refreshContent copies it to the register
     * button's enabled state.
     */
    public boolean usernameValid;
    public TextView usernameLabel;
    public TextView greetingText;

    @Override
    public boolean usesStandardLayout() {
        // Tablets get the standard layout and phones do not.
        if (ScreenUtils.isTablet(getActivity())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        LocaleContextWrapper.wrap(locale, getActivity());
        // greetingText is only non-null after initUi has bound the views, so an earlier locale
        // change skips relabelling.
        if(greetingText != null){
            greetingText.setText(R.string.facebook_registration_message);
            usernameLabel.setText(R.string.login_username);
            termsText.setText(R.string.login_i_agree);
            registerButton.setText(R.string.register);
            validationRulesText.setText(R.string.login_username_validate);
        }
    }

    @Override
    public void initUi(View rootView) {
        // Looks the button up under the viewRoot field rather than the rootView argument and hides
        // it when present.
        View stageButtonView = viewRoot.findViewById(R.id.view_button_diamond);
        if(stageButtonView != null){
            stageButtonView.setVisibility(View.INVISIBLE);
        }
        // Registers this fragment as the controller's holding listener.
        controller.updateListener = this;
        usernameField = (EditText) rootView.findViewById(R.id.facebook_register_username);
        usernameField.requestFocus();
        usernameField.addTextChangedListener(new UsernameTextWatcher(this));

        registerButton = (Button) rootView.findViewById(R.id.facebook_register_button);
        // The button starts disabled until a refresh marks the name as valid.
        registerButton.setEnabled(false);

        registerButton.setOnClickListener(new RegisterButtonListener(this));
        termsText = (TextView) rootView.findViewById(R.id.facebook_registration_terms);
        // Builds "<agree> <terms> <and> <policy>" and derives each span range from the part
        // lengths. For example, an agree part of 8 characters (with its trailing space) and a
        // 5-character terms part give a terms span of [8,13); with a 5-character " and " part, the
        // policy span starts at 18.
        String allText = getStringRes(R.string.login_i_agree) + " ";
        String termsOfUse = getStringRes(R.string.login_terms_of_use);
        String and = " " + getStringRes(R.string.login_i_agree_and) + " ";
        String privacyPolicy = getStringRes(R.string.login_privacy_policy);
        String resultString = allText + termsOfUse + and + privacyPolicy;
        SpannableString spannable = new SpannableString(resultString);
        spannable.setSpan(new UnderlineSpan(), allText.length(), allText.length() + termsOfUse.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(0xff00ffff), allText.length(), allText.length() + termsOfUse.length(), 0);
        spannable.setSpan(new TermsOfUseSpan(this), allText.length(), allText.length() + termsOfUse.length(), 0);
        spannable.setSpan(new UnderlineSpan(), allText.length() + termsOfUse.length() + and.length(), allText.length() + termsOfUse.length() + and.length() + privacyPolicy.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(0xff00ffff), allText.length() + termsOfUse.length() + and.length(), allText.length() + termsOfUse.length() + and.length() + privacyPolicy.length(), 0);
        spannable.setSpan(new PrivacyPolicySpan(this), allText.length() + termsOfUse.length() + and.length(), allText.length() + termsOfUse.length() + and.length() + privacyPolicy.length(), 0);
        termsText.setText(spannable);
        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        validationRulesText = (TextView) rootView.findViewById(R.id.facebook_register_validation_rules);

        greetingText = (TextView) rootView.findViewById(R.id.facebook_register_greeting_message);
        usernameLabel = (TextView) rootView.findViewById(R.id.facebook_register_username_ctv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_registration_facebook;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void refreshContent() {
        // The null check on userData means later refreshes keep the same object that
        // RegisterButtonListener edits.
        if (params != null && params.containsKey("io_facebook_registration_user_data") && userData == null) {
            userData = (UserData) params.getSerializable("io_facebook_registration_user_data");
        }
        int white = getResources().getColor(R.color.TextColorInDefaultBackground);
        String validateUsername = getStringRes(R.string.login_username_validate);
        // An empty field shows the neutral rules text and leaves usernameValid as it was.
        if (usernameField.getEditableText() == null || usernameField.getEditableText().toString().length() <= 0) {
            validationRulesText.setTextColor(white);
            validationRulesText.setText(validateUsername);
        } else {
            int red = getResources().getColor(R.color.TextColorRed);
            if (model != null && model.isUsed()) {
                usernameValid = false;
                String errorText;
                // A leading server message of type 3 replaces the generic "taken" text.
                if (model.hasMessages() && model.getMessages()[0].getType() == 3) {
                    errorText = model.getMessages()[0].getText();
                } else {
                    errorText = getStringRes(R.string.login_user_validate_taken);
                }
                // The error text appears only above four characters. "abcd" shows the rules text
                // in red, while "abcde" shows the server or taken message.
                if (usernameField.getEditableText().toString().length() > 4) {
                    validationRulesText.setText(errorText);
                } else {
                    validationRulesText.setText(validateUsername);
                }
                validationRulesText.setTextColor(red);
            } else {
                validationRulesText.setTextColor(white);
                validationRulesText.setText(validateUsername);
                usernameValid = true;
            }
        }

        if (usernameValid) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }
    }

    /**
     * Blocks the layout while the dialog is open; its dismiss listener re-enables it and reports
     * the dismissal.
     */
    public final void showTermsDialog(String title, String text) {
        disableLayout();
        ButtonDialog dialog = AppUtils.showInfoDialog(title, text, null);
        ButtonDialog.DismissListener listener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableLayout();
                onDialogDismissed();
            }
        };
        dialog.dismissListeners.add(listener);
        dialog.show(getFragmentManager(), "TERMS");
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.str_registration);
    }

    @Override
    public void closeView() {
        dismissView();
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // The stored params are copied over the incoming bundle, so on a shared key the stored
        // value wins. A null incoming bundle is replaced first so putAll has a target.
        if (this.params != null) {
            if (params == null) {
                params = new Bundle();
            }
            params.putAll(this.params);
        }
        // Starts a user lookup with an empty name; the merged bundle travels with the callback to
        // the result.
        AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new RegisterUserWithBundleCallback
                (controller, controller.callback, params)).loadUser("");
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle bundle) {
        // Every result detaches the loader and passes through handleEntityMessage; the cast
        // assumes data is a BaseEntity.
        detachLoader();
        handleEntityMessage((BaseEntity) data);
        if (data instanceof LoginRegistrationEmailEntity) {
            termsEntity = (LoginRegistrationEmailEntity) data;
            // The bundle's tag picks the text. Any value other than value_terms_of_use, including
            // a missing key, shows the privacy policy. The bundle itself must not be null.
            if (bundle.getString("arg_terms_or_policyarg_terms_or_policy", "")
                    .equals("value_terms_of_use")) {
                showTermsDialog(getStringRes(R.string.login_terms_of_use), termsEntity.getTermsOfUse());
            } else {
                showTermsDialog(getStringRes(R.string.login_privacy_policy), termsEntity.getPrivacyPolicy());
            }
        } else if (data instanceof LoginRegistrationUserEntity && ((LoginRegistrationUserEntity) data).isSuccess()) {
            // Only a successful registration leads to loading the current village.
            AsyncServiceFactory.createAsyncService(VillageAsyncService.class, new RegisterVillageCallback(controller, controller.callback))
                    .loadCurrentVillage();
        }
    }

    @Override
    public boolean isHubView() {
        return true;
    }

}
