/*
 * Shows the marketing mail consent screen: two checkboxes, one for game-related mail and one for
 * third-party mail, and a claim button that is enabled only while at least one box is ticked.
 * refreshContent copies both settings and the hours-income value from the model's privacy settings
 * widget into the views, and initUi wires the views and listeners. A claim sends the IDs of the
 * ticked settings to the GDPR service. The reply arrives in onResult, which closes the view on
 * success and unlocks the layout on failure.
 */
package app.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.LocaleHelper;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.gdpr.GdprBase;
import l.a.a.a.r.a.callbacks.gdpr.GdprResultForwarder;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.MarketingEntity;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PrivacySettingsWidget;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

public class MarketingFragment extends AbstractView<MarketingEntity, GdprBase>
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        HoldingsController.HoldingListener {

    public CheckBox gameRelatedCheckBox, thirdPartyCheckBox;
    public IOButton claimButton;
    public TextView rewardInfo, rewardAmount;

    @Override
    public int getLayoutId() {
        return R.layout.marketing_layout;
    }

    @Override
    public String getTitle() {
        return getString(R.string.marketing_title);
    }

    @Override
    public void refreshContent() {
        // A null widget leaves every view untouched, so the claim button keeps the disabled state
        // that initUi set.
        PrivacySettingsWidget privacySettings = model.getPrivacySettingsWidget();
        if (privacySettings != null) {
            PrivacySettingsWidget.SettingItem gameRelatedItem = privacySettings.getMailGameRelatedSettings();
            PrivacySettingsWidget.SettingItem thirdPartyItem = privacySettings.getMailThirdPartySettings();
            gameRelatedCheckBox.setChecked(gameRelatedItem.getValue());
            thirdPartyCheckBox.setChecked(thirdPartyItem.getValue());
            // The button's state comes straight from the model values, so it is right even when
            // setChecked did not change a box and onCheckedChanged did not fire.
            claimButton.setEnabled(gameRelatedItem.getValue() || thirdPartyItem.getValue());
            // The same hours-income number fills both the info sentence and the separate amount
            // text.
            int donationGoldMinutes = privacySettings.getHoursIncome();
            rewardInfo.setText(getString(R.string.marketing_second_info, donationGoldMinutes));
            rewardAmount.setText(LocaleHelper.format(" %d ", donationGoldMinutes));
        }
    }

    @Override
    public void initUi(View view) {
        gameRelatedCheckBox = view.findViewById(R.id.cb_game_related);
        gameRelatedCheckBox.setOnCheckedChangeListener(this);
        thirdPartyCheckBox = view.findViewById(R.id.cb_third_party);
        thirdPartyCheckBox.setOnCheckedChangeListener(this);
        claimButton = view.findViewById(R.id.claim);
        claimButton.setOnClickListener(this);
        // The button starts disabled and becomes enabled only through refreshContent or a checkbox
        // change.
        claimButton.setEnabled(false);
        rewardInfo = view.findViewById(R.id.reward_info);
        rewardAmount = view.findViewById(R.id.reward_amount);
        controller.updateListener = this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both boxes are checked on every change, so the button is enabled exactly when at least
        // one of them is ticked.
        claimButton.setEnabled(gameRelatedCheckBox.isChecked() || thirdPartyCheckBox.isChecked());
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The screen is locked before any request. Each branch that sends nothing unlocks it
        // again, and when a request is sent, onResult unlocks it on failure.
        disableLayout();
        disableRootView();
        switch (v.getId()) {
            case R.id.claim:
                ArrayList<Integer> settingIds = new ArrayList<>();
                if (gameRelatedCheckBox.isChecked()) {
                    // ID 3 is the game-related mail setting and 8 is the third-party one, the same
                    // IDs that PrivacyFragment passes to updateSetting.
                    settingIds.add(3);
                }
                if (thirdPartyCheckBox.isChecked()) {
                    settingIds.add(8);
                }
                // If neither box is ticked the list is empty and nothing is sent, so the layout is
                // unlocked here instead of waiting for a reply.
                if (settingIds.size() > 0) {
                    AsyncServiceFactory.createAsyncService(GDPRService.class,
                            new GdprResultForwarder(controller, controller.callback)).agreeSettings(settingIds);
                } else {
                    hideLoading();
                    enableLayout();
                }
                break;
            default:
                hideLoading();
                enableLayout();
                break;
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle data) {
        // A reply that is not a RequestResultEntity is ignored and leaves the layout locked as it
        // is.
        if (result != null && result instanceof RequestResultEntity) {
            RequestResultEntity requestResult = (RequestResultEntity) result;
            handleEntityMessage(requestResult);
            // A successful agreement closes the screen; on failure the layout is unlocked so the
            // user can try again.
            if (requestResult.getSuccess()) {
                closeCurrentView();
            } else {
                hideLoading();
                enableLayout();
            }
        }
    }
}
