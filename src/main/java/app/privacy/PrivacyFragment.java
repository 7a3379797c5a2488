/*
 * Shows the privacy screen and turns its controls into GDPR requests through the controller. The
 * two mail checkboxes update settings 3 and 8. The agreement checkbox and the erase button lead
 * through warning dialogs to data erasure. The export button either offers to cancel a pending
 * export or asks for an address to export to. The pendingDisagreeAction flag records whether the
 * current dialog chain should end in erasure. Replies arrive in onResult, which calls cleanup
 * after a successful "do_logout" request and otherwise unlocks the layout.
 */
package app.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.io.Serializable;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.AppUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.gdpr.GdprController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.login.ui.EmailInputDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;

/**
 * Displays privacy info in UI interface
 */
public class PrivacyFragment extends AbstractView<PrivacyEntity, GdprController>
        implements View.OnClickListener, HoldingsController.HoldingListener {
    public CheckBox mailGameRelatedCheckBox, mailThirdPartyCheckBox;
    /**
     * Set by the agreement checkbox and the erase button, and read by confirmDisagree to choose
     * between erasing data and only turning off setting 1.
     */
    public boolean pendingDisagreeAction;

    @Override
    public int getLayoutId() {
        return R.layout.view_privacy;
    }

    @Override
    public String getTitle() {
        return getString(R.string.privacy);
    }

    @Override
    public void refreshContent() {
        // The primary setting drives the game-related box and the secondary setting drives the
        // third-party box.
        PrivacyEntity.Settings settings = model.getSettings();

        boolean value = settings.primary.enabled;
        mailGameRelatedCheckBox.setChecked(value);

        value = settings.secondary.enabled;
        mailThirdPartyCheckBox.setChecked(value);
    }

    @Override
    public void initUi(View v) {
        controller.updateListener = this;
        CheckBox privacyAgreement = v.findViewById(R.id.agree_checkbox);
        privacyAgreement.setOnClickListener(this);
        // the agreement box can't be unchecked from here
        privacyAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(true);
            }
        });
        mailGameRelatedCheckBox = v.findViewById(R.id.mail_for_game_related_checkbox);
        mailGameRelatedCheckBox.setOnClickListener(this);
        mailThirdPartyCheckBox = v.findViewById(R.id.mail_for_third_party_checkbox);
        mailThirdPartyCheckBox.setOnClickListener(this);
        setChildLayout(R.layout.privacy_footer);
        IOButton exportDataButton = baseViewFooter.findViewById(R.id.export_data_btn);
        exportDataButton.setOnClickListener(this);
        IOButton eraseDataButton = baseViewFooter.findViewById(R.id.erase_data_btn);
        eraseDataButton.setOnClickListener(this);
        showFooter();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Called with true, it only shows the second warning and tags that dialog's data with
     * show_warning false, so a negative press on it calls back here with false. Called with false,
     * it acts: a pending erase on an account with a password opens PasswordDialog; a pending erase
     * without a password erases at once with null; otherwise setting 1 is set to false.
     */
    public final void confirmDisagree(boolean showWarningMsg) {
        if (!showWarningMsg) {
            if (pendingDisagreeAction && model.getHasPassword()) {
                PasswordDialog.Callback passwordCallback = new PasswordDialogCallback(this);
                Bundle data = new Bundle();
                data.putInt("title_txt_id", R.string.dialog_title_confirmation);
                data.putInt("layout_r_id", R.layout.password_dialog_layout);
                data.putInt("negative_btn_txt_id", R.string.password_confirm);
                data.putBoolean("negative_bnt", true);
                app.animation.flash.AppUtils.createDialogFragmentWithListener(PasswordDialog.class, data, new PasswordResultListener(passwordCallback))
                        .show(getCallbackFragmentManager(), "PasswordDialog");
            } else {
                if (pendingDisagreeAction) {
                    controller.eraseData(null);
                } else {
                    controller.updateSetting(1, false);
                }
            }
            // The flag is also cleared when only the password dialog was opened; the erase then
            // continues in PasswordResultListener, which does not read this flag.
            pendingDisagreeAction = false;
        } else {
            Bundle data = new Bundle();
            data.putBoolean("show_warning", false);
            showConfirmationDialog(getString(R.string.terms_disagree_warn_1) + "\n\n" + getString(R.string.terms_disagree_warn_2), data);
        }
    }

    @Override
    public void onDialogPositive(ButtonDialog dialog) {
        // A positive press on any of these dialogs drops the pending erase.
        pendingDisagreeAction = false;
    }

    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        Bundle extras = dialog.getResult();
        // This is true for the first info dialog opened by the agreement checkbox and false for
        // the second warning, following the data each caller passes.
        boolean isAppPrivacyCheckBoxClick = extras.getBoolean("show_warning");
        confirmDisagree(isAppPrivacyCheckBoxClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree_checkbox:
                // The flag is set before the first dialog, so declining both warnings through
                // their negative buttons ends in erasure.
                pendingDisagreeAction = true;
                Bundle data = new Bundle();
                data.putBoolean("show_warning", true);
                showConfirmationDialog(getString(R.string.terms_disagree_info_1) + "\n\n" + getString(R.string.terms_disagree_info_2), data);
                break;
            case R.id.export_data_btn:
                // If a request already exists that can be cancelled, only cancellation is offered;
                // the request date is formatted into the first line.
                if (model.getCanCancel()) {
                    data = new Bundle();
                    data.putInt("title_txt_id", R.string.dialog_title_notice);
                    String firstLine = getString(R.string.export_info_1);
                    String secondLine = getString(R.string.export_info_2);
                    firstLine = LocaleHelper.format(firstLine, model.getRequestDate());
                    String message = firstLine + "\n\n" + secondLine;
                    data.putString("msg_txt", message);
                    data.putBoolean("negative_bnt", true);
                    data.putInt("negative_btn_txt_id", R.string.cancel_export);
                    app.animation.flash.AppUtils.createDialog(data, new CancelExportListener(this))
                            .show(getCallbackFragmentManager(), AppUtils.getObjectClassName(this));
                } else {
                    // Otherwise it asks for confirmation and an address, creating the dialog with
                    // the model's email; ExportResultListener sends the export when button 111 is
                    // pressed.
                    data = new Bundle();
                    data.putInt("title_txt_id", R.string.dialog_title_notice);
                    String msg = getString(R.string.send_data_export);
                    msg = LocaleHelper.format(msg, model.getExportDataDays());
                    data.putString("info_txt_key", msg);
                    data.putString("additional_txt_key", getString(R.string.send_data_confirmation));
                    data.putInt("additional_txt_size_sp", 14);
                    data.putBoolean("positive_bnt", true);
                    data.putInt("positive_bnt_txt_id", R.string.yes);
                    data.putBoolean("negative_bnt", true);
                    data.putInt("negative_btn_txt_id", R.string.no);
                    EmailInputDialog exportConfirmationDialog = EmailInputDialog.newInstance(data, model.getEmail());
                    exportConfirmationDialog.listener = new ExportResultListener(this);
                    exportConfirmationDialog.show(getCallbackFragmentManager(), AppUtils.getObjectClassName(this));
                }
                break;
            case R.id.erase_data_btn:
                // Skips the agreement checkbox's first info dialog and goes straight to the second
                // warning.
                pendingDisagreeAction = true;
                confirmDisagree(true);
                break;
            case R.id.mail_for_game_related_checkbox:
                CheckBox cbGameRelated = (CheckBox) v;
                // The box's new checked state is sent at once; IDs 3 and 8 match the ones
                // MarketingFragment sends.
                controller.updateSetting(3, cbGameRelated.isChecked());
                break;
            case R.id.mail_for_third_party_checkbox:
                CheckBox cbThirdParty = (CheckBox) v;
                controller.updateSetting(8, cbThirdParty.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle data) {
        if (result instanceof RequestResultEntity) {
            RequestResultEntity requestResult = (RequestResultEntity) result;
            handleEntityMessage(requestResult);
            // Only a successful reply whose request data has do_logout set to true leads to
            // cleanup; every other RequestResultEntity unlocks the layout.
            boolean isDisagreeAction = data.getBoolean("do_logout");
            if (requestResult.getSuccess() && isDisagreeAction) {
                cleanup();
            } else {
                hideLoading();
                enableLayout();
            }
        }
    }
}
