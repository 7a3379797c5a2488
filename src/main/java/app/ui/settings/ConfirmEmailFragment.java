/*
 * Lets the user enter an email address and request a confirmation mail, or shows the confirmed
 * address and its reward once the model reports it confirmed. initUi binds the views and adds a
 * text watcher that enables the confirm button only for a valid address. The click listener sends
 * one request through an async service and sets the static confirmPending flag. From then on,
 * setButtonEnabled keeps the button clickable but styled inactive, and further clicks only show a
 * toast. refreshContent picks one of the two layouts from the model and then always clears the
 * loading state.
 */
package app.ui.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.helpers.EmailValidator;
import app.settings2.ConfirmEmailCallback;
import app.settings2.EmailSettingsModule;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.ConfirmEmailAsyncService;

public class ConfirmEmailFragment extends AbstractView<ConfirmEmailEntity, EmailSettingsModule> {

    public View confirmLayout;
    public View resultLayout;
    public EditText newEmailInput;
    public TextView invalidEmailMsg;
    public IOButton confirmButton;
    public TextView rewardHours;
    public TextView rewardInfo;

    public TextView confirmedReward;
    public TextView confirmedMail;

    // Set once a confirmation request was sent; further clicks only show a hint.
    public static boolean confirmPending = false;

    /**
     * Built at field initialisation with this fragment, then attached to the confirm button in
     * initUi.
     */
    public ViewClickListener clickListener = new ConfirmButtonListener(this);

    class ConfirmButtonListener extends ViewClickListener {
        private final ConfirmEmailFragment fragment;

        ConfirmButtonListener(ConfirmEmailFragment fragment) {
            // ViewClickListener is an inner class, so its constructor needs an enclosing instance;
            // the given fragment supplies it.
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void handleClick(View v) {
            if (v.getId() == R.id.confirm_new_email_bt) {
                String newEmail = newEmailInput.getText().toString();

                // The pending check comes first, so a second click never sends another request,
                // even when the text is still a valid address.
                if (confirmPending)
                    fragment.showToastResource(R.string.verification_email);
                else if (EmailValidator.isValidEmail(newEmail)) {
                    // The flag is set before setButtonEnabled, so that call takes the pending
                    // branch: the button stays enabled with the inactive background, and the next
                    // click reaches the toast above.
                    confirmPending = true;
                    setButtonEnabled(false);
                    // The request result is handled by ConfirmEmailCallback, which receives the
                    // controller and the controller's callback.
                    ConfirmEmailAsyncService service =
                            AsyncServiceFactory.createAsyncService(
                                    ConfirmEmailAsyncService.class, new ConfirmEmailCallback(
                                    controller, controller.callback));
                    service.confirmNewEmail(newEmail);
                } else {
                    fragment.showErrorCode(R.string.confirm_new_email_failure_message);
                }
            }
        }
    }

    @Override
    public void initUi(View root) {
        confirmLayout = root.findViewById(R.id.confirm_email_layout);
        resultLayout = root.findViewById(R.id.confirm_email_result_layout);

        newEmailInput = (EditText) root.findViewById(R.id.confirm_new_email_et);
        newEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three cases: a valid address enables the button and hides the hint; non-blank
                // invalid text such as "a@" disables it and shows the hint; empty or
                // whitespace-only text disables it without the hint.
                if (s != null && EmailValidator.isValidEmail(s.toString())) {
                    setButtonEnabled(true);
                    invalidEmailMsg.setVisibility(View.INVISIBLE);

                } else if (s != null && !s.toString().trim().equals("")) {
                    setButtonEnabled(false);
                    invalidEmailMsg.setVisibility(View.VISIBLE);
                } else {
                    setButtonEnabled(false);
                    invalidEmailMsg.setVisibility(View.INVISIBLE);
                }
            }
        });
        invalidEmailMsg = (TextView) root.findViewById(R.id.email_not_valid_msg);
        confirmButton = (IOButton) root.findViewById(R.id.confirm_new_email_bt);
        confirmButton.setOnClickListener(clickListener);
        // Starts disabled until the watcher sees a valid address, unless a request is already
        // pending.
        setButtonEnabled(false);
        rewardHours = (TextView) root.findViewById(R.id.reward_hours);
        rewardInfo = (TextView) root.findViewById(R.id.reward_info);

        confirmedReward = (TextView) root.findViewById(R.id.confirmed_reward);
        confirmedMail = (TextView) root.findViewById(R.id.confirmed_mail);
    }

    @Override
    public void refreshContent() {
        String email = model.getEmail();

        // With a blocking message neither layout is touched, but loading is still hidden and the
        // layout re-enabled below.
        if (!hasBlockingMessage(model)) {
            if (model.isConfirmed()) {
                resultLayout.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.GONE);

                confirmedReward.setText(getString(R.string.verified_email_reward, model.getHoursIncome()));
                confirmedMail.setText(getString(R.string.verified_email_param, model.getEmail()));
            } else {
                // Setting the text fires the watcher above, so the button state and hint follow
                // the prefilled address.
                newEmailInput.setText(email, TextView.BufferType.EDITABLE);
                resultLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
                // The field is editable only when the model allows changing the email; long click
                // follows the same flag, so selection and paste are blocked too.
                ViewUtils.setEditTextEnabled(newEmailInput, model.getHasChangeEmail());
                newEmailInput.setLongClickable(model.getHasChangeEmail());

                // The spaces pad the number inside the surrounding label, e.g. 12 becomes " 12 ".
                String hours = LocaleHelper.format(" %d ", model.getHoursIncome());
                rewardHours.setText(hours);
                rewardInfo.setText(getString(R.string.verify_email_step_3_4, model.getHoursIncome()));
            }
        }
        hideLoading();
        enableLayout();
    }

    /**
     * While a request is pending the argument e is ignored and the button always stays enabled
     * with the inactive background.
     */
    public void setButtonEnabled(boolean e) {
        if (confirmPending) {
            confirmButton.setEnabled(true);
            confirmButton.setBackgroundResource(R.drawable.img_button_inactive_small);
        } else {
            confirmButton.setBackgroundResource(R.drawable.button_default_selector_small);
            confirmButton.setEnabled(e);
        }

    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.verify_email);
    }

    @Override
    public boolean canGoBack() {
        // Always false, so this view does not allow going back.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_confirm_email;
    }
}
