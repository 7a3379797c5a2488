/*
 * Settings screen that mixes two kinds of toggles: server-side push-notification switches and
 * local device preferences. Push switches are filled from the model's notifications array in
 * refreshContent, and each user click on one is sent to the controller as a numeric type plus the
 * new checked state. Local toggles are written straight to the default SharedPreferences or
 * through SessionUtils and IOVillage in onCheckedChanged. initUi must run before refreshContent
 * and the listeners, because it binds every widget and creates the preferences and editor they
 * use.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.settings2.PushSettingsModule;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.BuildingNames;
import app.ui.list.AbstractView;
import app.village.ui.VillageFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.village.IOVillage;

/**
 * Push boxes use an OnClickListener while local boxes use an OnCheckedChangeListener, so
 * setChecked calls from refreshContent never send a server update but do re-fire onCheckedChanged
 * for the local boxes.
 */
public class OtherSettingsFragment extends AbstractView<OtherSettingsEntity, PushSettingsModule>
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public CheckBox armyArrivalCheckBox;
    public CheckBox buildingResearchCheckBox;
    public CheckBox timeOfflineCheckBox;
    public CheckBox announcementCheckBox;
    public CheckBox diplomacyCheckBox;
    public CheckBox confirmationsCheckBox;
    public CheckBox downloadImagesCheckBox;
    public RelativeLayout settingsHolder;
    /**
     * Both are set at the end of initUi, so they are null until it has run.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public CheckBox animationsCheckBox;
    public CheckBox buildingsNameCheckBox;
    public CheckBox relicsDialogCheckBox;

    /**
     * Reads the same key and default as refreshContent without needing a fragment instance, so
     * other screens can check it.
     */
    public static boolean isConfirmationsEnabled() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance.getApplicationContext());
        return preferences.getBoolean("confirmations_settings", true);
    }

    @Override
    public void initUi(View v) {
        settingsHolder = (RelativeLayout) v.findViewById(R.id.pushSettingsHolder);
        // The same color is applied to every visible checkbox.
        int textColor = getResources().getColor(R.color.TextColorInDefaultBackground);
        confirmationsCheckBox = (CheckBox) v.findViewById(R.id.cbConfirmations);
        confirmationsCheckBox.setTextColor(textColor);
        confirmationsCheckBox.setOnCheckedChangeListener(this);
        downloadImagesCheckBox = (CheckBox) v.findViewById(R.id.download_new_images);
        downloadImagesCheckBox.setTextColor(textColor);
        downloadImagesCheckBox.setOnCheckedChangeListener(this);
        timeOfflineCheckBox = (CheckBox) v.findViewById(R.id.cbTimeOffline);
        timeOfflineCheckBox.setTextColor(textColor);
        // A click fires only on a user tap, so refreshContent can set this box without triggering
        // an update request.
        timeOfflineCheckBox.setOnClickListener(this);
        buildingResearchCheckBox = (CheckBox) v.findViewById(R.id.cbBuildingResearch);
        buildingResearchCheckBox.setTextColor(textColor);
        buildingResearchCheckBox.setOnClickListener(this);
        announcementCheckBox = (CheckBox) v.findViewById(R.id.cbAnnouncement);
        announcementCheckBox.setTextColor(textColor);
        announcementCheckBox.setOnClickListener(this);
        armyArrivalCheckBox = (CheckBox) v.findViewById(R.id.cbArmyArrival);
        armyArrivalCheckBox.setTextColor(textColor);
        armyArrivalCheckBox.setOnClickListener(this);
        diplomacyCheckBox = (CheckBox) v.findViewById(R.id.cbDiplomacy);
        diplomacyCheckBox.setTextColor(textColor);
        diplomacyCheckBox.setOnClickListener(this);
        animationsCheckBox = (CheckBox) v.findViewById(R.id.cb_animations);
        animationsCheckBox.setTextColor(textColor);
        animationsCheckBox.setOnCheckedChangeListener(this);

        buildingsNameCheckBox = (CheckBox) v.findViewById(R.id.cb_buildings_name);
        // The state is set before the listener is attached, so this initial value does not run the
        // texture reload in onCheckedChanged.
        buildingsNameCheckBox.setChecked(BuildingNames.shouldUseBuildingNames());
        buildingsNameCheckBox.setTextColor(textColor);
        buildingsNameCheckBox.setOnCheckedChangeListener(this);

        relicsDialogCheckBox = (CheckBox) v.findViewById(R.id.cb_relics_dialog);
        SharedPreferences dPreferences = PreferenceManager
                .getDefaultSharedPreferences(PelriRelV6App.instance.getApplicationContext());

        // The relics box is shown only once its key has been stored; otherwise it is hidden and
        // gets no listener.
        if (dPreferences.contains(AppUtils.getLocalizedString("can_show_relics_claim_dialog_%d"))) {
            relicsDialogCheckBox.setChecked(AppUtils.canShowRelicsClaimDialog());
            relicsDialogCheckBox.setTextColor(textColor);
            relicsDialogCheckBox.setOnCheckedChangeListener(this);
        } else {
            relicsDialogCheckBox.setVisibility(View.GONE);
        }

        // Default shared preferences resolve to the same file whether reached through the activity
        // or the application context, so these keys match those used by isConfirmationsEnabled.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferencesEditor = preferences.edit();
    }

    @Override
    public void refreshContent() {
        // Null notifications hide only the push section; the local toggles below are still
        // refreshed.
        if (model.getNotifications() == null) {
            settingsHolder.setVisibility(View.GONE);
        } else {
            settingsHolder.setVisibility(View.VISIBLE);
            OtherSettingsEntity.NotificationsItem[] not = model.getNotifications();
            // Each item's type picks a checkbox: for example, type 4 with value true checks the
            // army arrival box. Types not listed, such as 5, are ignored.
            for (int j = 0; j < not.length; j++) {
                int type = not[j].getType();
                boolean value = not[j].getValue();

                switch (type) {
                    case 1:
                        timeOfflineCheckBox.setChecked(value);
                        break;
                    case 2:
                        buildingResearchCheckBox.setChecked(value);
                        break;
                    case 3:
                        announcementCheckBox.setChecked(value);
                        break;
                    case 4:
                        armyArrivalCheckBox.setChecked(value);
                        break;
                    case 6:
                        diplomacyCheckBox.setChecked(value);
                        break;
                }
            }
        }
        // Both keys default to true when they were never written.
        boolean confirmationsEnabled = preferences.getBoolean("confirmations_settings", true);
        confirmationsCheckBox.setChecked(confirmationsEnabled);
        boolean downloadImagesEnabled = preferences.getBoolean("show_download_images", true);
        downloadImagesCheckBox.setChecked(downloadImagesEnabled);
        animationsCheckBox.setChecked(SessionUtils.isAnimationAllowed());
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.others);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatch is by view id, so each case must match an id wired up in initUi.
        switch (buttonView.getId()) {
            case R.id.cbConfirmations:
                confirmationsCheckBox.setChecked(isChecked);
                preferencesEditor.putBoolean("confirmations_settings", isChecked);
                // commit writes synchronously, so isConfirmationsEnabled sees the new value at
                // once.
                preferencesEditor.commit();
                break;
            case R.id.download_new_images:
                downloadImagesCheckBox.setChecked(isChecked);
                preferencesEditor.putBoolean("show_download_images", isChecked);
                preferencesEditor.commit();
                break;
            case R.id.cb_animations:
                animationsCheckBox.setChecked(isChecked);
                // Three places are kept in step: the in-memory session flag, the village pause
                // state (the inverse, so unchecking gives paused = true) and the stored preference
                // for later launches.
                SessionUtils.animationAllowed = isChecked;
                IOVillage.setIsAnimationPaused(!isChecked);
                SharedPreferences preferences =
                        PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance.getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("is_animation_allowed", isChecked);
                editor.commit();
                break;
            case R.id.cb_relics_dialog:
                // The key is built by the same call that initUi used to decide whether to show
                // this box.
                SessionUtils.putBooleanPref(AppUtils.getLocalizedString("can_show_relics_claim_dialog_%d"), isChecked);
                break;
            case R.id.cb_buildings_name:
                buildingsNameCheckBox.setChecked(isChecked);
                SparseIntArray tmpNamesIds = BuildingNames.buildingNameResIds;
                // The village is told first and the preference stored second, and then any live
                // village fragment reloads its textures so the change shows without a restart.
                IOVillage.setShouldShowBuildingsNames(isChecked);
                SessionUtils.putBooleanPref("buildings_names_prefs", isChecked);
                // The fragment is found by the canonical name of the default screen class and cast
                // to VillageFragment, so that class must be the default screen whenever a fragment
                // is found under this tag.
                Fragment villageFragment = getCallbackFragmentManager()
                        .findFragmentByTag(ActivityRouter.getDefaultScreenClass().getCanonicalName());
                if (villageFragment != null) {
                    ((VillageFragment) villageFragment).loadTextures();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        // The root view is disabled before the request is sent.
        disableRootView();
        switch (v.getId()) {
            case R.id.cbTimeOffline:
                // The checkbox has already toggled when the click arrives, so isChecked is the
                // value the user asked for. The numbers match the types read in refreshContent.
                controller.updatePushSettings(1, ((CheckBox) v).isChecked());
                break;
            case R.id.cbBuildingResearch:
                controller.updatePushSettings(2, ((CheckBox) v).isChecked());
                break;
            case R.id.cbAnnouncement:
                controller.updatePushSettings(3, ((CheckBox) v).isChecked());
                break;
            case R.id.cbArmyArrival:
                controller.updatePushSettings(4, ((CheckBox) v).isChecked());
                break;
            case R.id.cbDiplomacy:
                controller.updatePushSettings(6, ((CheckBox) v).isChecked());
                break;
            // Clicks from any other view only disable the root view and send nothing.
            default:
                disableRootView();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.other_settings;
    }

    @Override
    public boolean canGoBack() {
        // Returning false stops this screen from handling back navigation itself.
        return false;
    }

    @Override
    public void showErrorText(String errorText) {
        // Error code 1509 is not shown to the user
        if (model.hasError() && model.getError().getCode().equals("1509")) {
        } else {
            // Any other error is shown in a dialog with no callback.
            showErrorDialogWithCallback(errorText, null);
        }
    }
}
