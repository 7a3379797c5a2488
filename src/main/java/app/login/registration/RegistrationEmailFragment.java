/*
 * Collects the e-mail address for a new account and turns a valid address into a registration
 * request. Each text change schedules validationTask two seconds later, and the controller's reply
 * is judged in refreshContent by the model's validity. Submitting, inputChanged and
 * registerPending are shared with ClickHandler: a Next tap sets registerPending, so a valid reply
 * starts either a new register service or a guest registration. onResult then takes the terms
 * texts, the registration result or a village, and moves on through showNextScreen, which waits
 * for the view to be visible again if the app is not resumed.
 */
package app.login.registration;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import app.auth.util.SessionUtils;
import l.a.a.a.r.a.register.flow.RegisterPresenter;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.animation.flash.AppUtils;
import app.receivers.LocaleContextWrapper;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class RegistrationEmailFragment
        extends AbstractView<LoginRegistrationEmailEntity, RegisterPresenter>
        implements TextWatcher, HoldingsController.HoldingListener {
    /**
     * Mirrors the model's last validity answer and decides whether the Next button is enabled.
     */
    public boolean emailValid;
    public TextView mailError;
    public TextView titleView;
    public EditTextCustomBackButton mailInput;
    public Button nextButton;
    public TextView mailLabel;
    public Button previousButton;
    public VillageEntity village;
    public String privacyPolicy;
    public String termsOfUse;
    /**
     * Guards Next taps and dismissal against repeats; refreshContent resets it unless a guest
     * session has begun.
     */
    public boolean submitting;
    public TextView termsView;
    /**
     * While true, refreshContent skips validation and only re-enables the layout; a text change, a
     * Next tap or opening a terms dialog clears it.
     */
    public boolean inputChanged;
    public boolean needsRefresh;
    /**
     * Set by a Next tap and cleared by the delayed validation or by starting registration, so only
     * a reply to a Next tap can register.
     */
    public boolean registerPending;
    public Runnable validationTask;
    public Handler handler;
    public String password;
    public String username;
    public AbstractView<LoginRegistrationEmailEntity, RegisterPresenter>.ViewClickListener clickListener =
            new ClickHandler(this);
    /**
     * Once registration starts this stays true, which keeps submitting set and stops locale
     * changes from rewriting the texts.
     */
    public boolean guestSession = false;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        // Any reply ends the loading state before it is dispatched by entity type.
        detachLoader();
        if (result != null && result instanceof BaseEntity) {
            BaseEntity model = (BaseEntity) result;
            handleEntityMessage(model);
            if (model instanceof LoginRegistrationEmailEntity) {
                LoginRegistrationEmailEntity entity = (LoginRegistrationEmailEntity) model;
                privacyPolicy = entity.getPrivacyPolicy();
                termsOfUse = entity.getTermsOfUse();
                // The bundle must be non-null here. It carries the dialog type that
                // showTermsDialog put in when it had to fetch the texts first, and defaults to the
                // terms of use.
                showTermsDialog(bundle.getString("param_show_dialog", "value_show_terms"));
            } else if (model instanceof RegisterNewPlayerEntity) {
                RegisterNewPlayerEntity reg = (RegisterNewPlayerEntity) model;
                if (reg.isSuccess()) {
                    VillageEntity.DownloadItem[] items = reg.getDownloads();
                    long size = reg.getTotalSize();
                    getActivity();
                    // When the flag is off, the reported size is cut to 80 percent, for example
                    // 1000 becomes 800.
                    if (!FlagHolder.isEnabled()) {
                        size = (long) (((float) size) * 0.8f);
                    }
                    viewConfig = reg.getViewConfig();
                    // With no download list, registration skips the downloads and goes straight to
                    // the next screen.
                    if (items != null) {
                        downloadItems(items, size);
                    } else {
                        showNextScreen();
                    }
                } else {
                    AppUtils.newMessageDialogWithMsgId(3, R.string.service_call_failed, null)
                            .show(getCallbackFragmentManager(), "error_dialog");
                }
            } else if (model instanceof VillageEntity) {
                // Storing the village makes showNextScreen open it instead of updating the
                // supported views.
                village = (VillageEntity) model;
                disableLayout();
                loadSupportedViewsInit();
                showNextScreen();
            }
        }
    }

    @Override
    public boolean usesStandardLayout() {
        return isPhoneOrLoginActivity();
    }

    @Override
    public void onLocaleChanged(Locale newLocale) {
        LocaleContextWrapper.wrap(newLocale, getActivity());
        // The labels are only rewritten after initUi has found the views and before a guest
        // session starts; the terms text is rebuilt because its spans depend on the new string
        // lengths.
        if (!guestSession) {
            if (titleView != null) {
                titleView.setText(R.string.login_register);
                mailLabel.setText(R.string.login_email);
                mailError.setText(R.string.login_enter_valid_email);
                SpannableString termsText = buildTermsText();
                termsView.setText(termsText);
                previousButton.setText(R.string.login_previous);
                nextButton.setText(R.string.login_register);
            }
        }
    }

    @Override
    public void dismissView() {
        // Dismissal happens once; setting submitting also blocks Next, and removing the queued
        // validation keeps it from running after the view is gone.
        if (!submitting) {
            submitting = true;
            handler.removeCallbacks(validationTask);
            super.dismissView();
        }
    }

    @Override
    public void initUi(View fragmentContentView) {
        TextView title = (TextView) fragmentContentView.findViewById(R.id.registration_title);
        titleView = title;

        TextView mailLabel = (TextView) fragmentContentView.findViewById(R.id.tvMail);
        this.mailLabel = mailLabel;

        // The fragment implements HoldingListener, so it registers itself for the controller's
        // updates.
        controller.updateListener = this;

        TextView mailError = (TextView) fragmentContentView.findViewById(R.id.tvMailValidate);
        this.mailError = mailError;

        TextView termsView = (TextView) fragmentContentView.findViewById(R.id.tvTerms);
        this.termsView = termsView;
        SpannableString termsText = buildTermsText();
        termsView.setText(termsText);
        termsView.setMovementMethod(LinkMovementMethod.getInstance());

        Button prevBtn = (Button) fragmentContentView.findViewById(R.id.bPrevious);
        previousButton = prevBtn;
        prevBtn.setOnClickListener(clickListener);

        Button nextBtn = (Button) fragmentContentView.findViewById(R.id.bNext);
        nextButton = nextBtn;
        nextBtn.setText(getStringRes(R.string.login_register));
        // Next stays disabled until refreshContent sees a valid address.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(clickListener);

        EditTextCustomBackButton mailEdit = (EditTextCustomBackButton) fragmentContentView.findViewById(R.id.etMail);
        mailInput = mailEdit;
        mailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mailInput.requestFocus();
        mailInput.backButtonDisabled = true;
        // The listener is added before any prefilled address is set, so that setText already
        // counts as a change and schedules validation.
        mailInput.addTextChangedListener(this);

        handler = new Handler();
        // validates the typed e-mail without registering
        validationTask = new Runnable() {
            @Override
            public void run() {
                String email = mailInput.getText().toString();
                RegistrationEmailFragment.this.controller.registerEmail(
                        username, password, email, false, null);
                // A plain validation never registers, even when an earlier Next tap left
                // registerPending set.
                registerPending = false;
            }
        };

        // Setting this before the prefill matters: a prefilled address then triggers
        // afterTextChanged, which clears the flag and queues validation two seconds later, while
        // an empty form keeps refreshContent inert.
        inputChanged = true;
        username = params.getString("USERNAME");
        password = params.getString("PASSWORD");
        String emailStr = params.getString("EMAIL");
        if (emailStr != null) {
            mailInput.setText(emailStr);
        }
        if (!ScreenUtils.isTablet(getActivity())) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void refreshContent() {
        // Validity always comes from the model, and the error text stays the same; its colour
        // shows the result, red for invalid and green for valid.
        if (!inputChanged) {
            Resources res = getResources();
            int red = res.getColor(R.color.TextColorRed);
            int green = res.getColor(R.color.TextColorGreen);
            String errorText = getStringRes(R.string.login_enter_valid_email);
            mailError.setText(errorText);
            if (!model.isValid()) {
                emailValid = false;
                mailError.setTextColor(red);
            } else {
                emailValid = true;
                mailError.setTextColor(green);
            }
            if (!emailValid) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }

            String email = mailInput.getText().toString();
            // An empty field is always shown red, whatever the model says.
            if (email == null || email.equals("")) {
                mailError.setTextColor(red);
            } else {
                // The error dialog appears only for a reply to a Next tap; its dismissal calls
                // onLayoutReady.
                if (!emailValid && registerPending) {
                    ButtonDialog errorDialog = AppUtils.newErrorDialog(mailError.getText().toString());
                    errorDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
                        @Override
                        public void onDismissOrCancel(DialogInterface dialog) {
                            onLayoutReady();
                        }
                    });
                    errorDialog.show(getFragmentManager(), "ERROR_DIALOG_EMAIL");
                }
            }

            // A valid reply to a Next tap starts registration: with no stored guest username a
            // fresh register service loads the supported views, otherwise the guest account is
            // registered with the address.
            if (emailValid && registerPending) {
                guestSession = true;
                handler.removeCallbacks(validationTask);
                String lang = PelriRelV6App.defaultLanguage;
                String guestUser = SessionUtils.getPrefString("org.pelrirel.android.v6.GUEST_USERNAME", null);
                if (guestUser == null) {
                    loadSupportedViewsInit();
                    String user = username;
                    String pass = password;
                    controller.createRegisterService(user, pass, false)
                            .load(user, pass, email, lang, supportedViews);
                } else {
                    controller.registerGuest(username, password, email, lang);
                }
                registerPending = false;
            } else {
                enableLayout();
            }

        } else {
            enableLayout();
        }
        // After a started registration submitting stays true, so further Next taps and dismissals
        // are ignored.
        if (!guestSession) {
            submitting = false;
        }
    }

    @NonNull
    public final SpannableString buildTermsText() {
        String termsPrefix = getStringRes(R.string.login_i_agree) + " ";
        String termsText = getStringRes(R.string.login_terms_of_use);
        String conjunction = " " + getStringRes(R.string.login_i_agree_and) + " ";
        String privacyText = getStringRes(R.string.login_privacy_policy);
        String fullText = termsPrefix + termsText + conjunction + privacyText;
        SpannableString spannable = new SpannableString(fullText);
        int termsStart = termsPrefix.length();
        spannable.setSpan(new UnderlineSpan(), termsStart, termsStart + termsText.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(-16711681), termsStart, termsStart + termsText.length(), 0);
        // Tapping the terms span opens the terms dialog, and the privacy span opens the policy
        // one; both need the LinkMovementMethod set in initUi.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                showTermsDialog("value_show_terms");
            }
        }, termsStart, termsStart + termsText.length(), 0);
        int privacyStart = termsStart + termsText.length() + conjunction.length();
        spannable.setSpan(new UnderlineSpan(), privacyStart, privacyStart + privacyText.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(-16711681), privacyStart, privacyStart + privacyText.length(), 0);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                showTermsDialog("value_show_policy");
            }
        }, privacyStart, privacyStart + privacyText.length(), 0);
        return spannable;
    }

    /**
     * Called after a village result, a registration without downloads, or again from onViewVisible
     * when needsRefresh is set.
     */
    public void showNextScreen() {
        if (PelriRelV6App.isAppResumed) {
            needsRefresh = false;
            if (village != null) {
                controller.openVillage(village, null);
            } else {
                controller.updateZendaZo(supportedViews);
            }
        } else {
            // retried once the view becomes visible again
            needsRefresh = true;
        }
    }

    public final void showTermsDialog(String type) {
        // The fetch goes through registerEmail with the flag set to true and the dialog type in
        // the bundle, so onResult stores the texts and calls this method again with the same type.
        if (termsOfUse == null) {
            // texts not loaded yet: request them and show the dialog afterwards
            String email = mailInput.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("param_show_dialog", type);
            controller.registerEmail(username, password, email, true, bundle);
            prepareAd();
        } else {
            String title;
            String message;
            // Any type other than the policy value shows the terms of use.
            if ("value_show_policy".equals(type)) {
                title = getStringRes(R.string.login_privacy_policy);
                message = privacyPolicy;
            } else {
                title = getStringRes(R.string.login_terms_of_use);
                message = termsOfUse;
            }
            disableLayout();
            // The layout stays disabled until TermsDismissListener re-enables it when the dialog
            // closes.
            inputChanged = false;
            ButtonDialog dialog = AppUtils.showInfoDialog(title, message, null);
            dialog.dismissListeners.add(new TermsDismissListener(this));
            dialog.show(getFragmentManager(), "TERMS");
        }
    }

    /**
     * True on phones, or on any device when hosted by LoginActivity; it chooses the layout, the
     * close icon and the close behaviour.
     */
    public final boolean isPhoneOrLoginActivity() {
        return !ScreenUtils.isTablet(getActivity()) || getActivity() instanceof LoginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // unused
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // unused
    }

    @Override
    public void afterTextChanged(Editable s) {
        // validate two seconds after the last change
        handler.removeCallbacks(validationTask);
        // Debounce: each change cancels the queued check, so typing three letters within two
        // seconds of each other sends one request, two seconds after the last.
        handler.postDelayed(validationTask, 2000L);
        inputChanged = false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.login_register);
    }

    @Override
    public int getCloseButtonIcon() {
        if (isPhoneOrLoginActivity()) {
            return R.drawable.button_settings_selector;
        }
        return R.drawable.button_navigationbar_close_selector;
    }

    @Override
    public void closeView() {
        // On phones or in the login activity, closing opens the language list and hands over the
        // typed username, password and address in the bundle.
        if (isPhoneOrLoginActivity()) {
            String currentEmail = mailInput.getText().toString();
            if (currentEmail == null) {
                currentEmail = "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("username_text", username);
            bundle.putString("password_text", password);
            bundle.putString("email_text", currentEmail);
            controller.loadLanguages(bundle);
        } else {
            closeCurrentView();
        }
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        if (needsRefresh) {
            showNextScreen();
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_registration_email;
    }

    @Override
    public boolean isHubView() {
        return true;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }
}
