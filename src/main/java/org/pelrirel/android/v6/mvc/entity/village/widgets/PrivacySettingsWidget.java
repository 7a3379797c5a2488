/*
 * Widget for the privacy-settings reward, tagged PIVACY_SETTINGS_REWARD. It holds a claim flag, an
 * hours-of-income count and two SettingItem objects for the game-related and third-party mail
 * settings. Each SettingItem carries a category, an id, a version and a boolean value, but only
 * the value can be read back here.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class PrivacySettingsWidget extends VillageWidget {

    private static final long serialVersionUID = 6807887820754655638L;

    private boolean      canClaim;
    /**
     * A plain int with no range check, 0 until setHoursIncome is called.
     */
    private int          hoursIncome;
    private SettingItem mailGameRelatedSettings, mailThirdPartySettings;

    public PrivacySettingsWidget() {
        widgetType = Type.PIVACY_SETTINGS_REWARD;
    }

    public int getHoursIncome() {
        return hoursIncome;
    }

    public SettingItem getMailGameRelatedSettings() {
        return mailGameRelatedSettings;
    }

    public SettingItem getMailThirdPartySettings() {
        return mailThirdPartySettings;
    }

    public void setCanClaim(boolean canClaim) {
        this.canClaim = canClaim;
    }

    public void setHoursIncome(int hoursIncome) {
        this.hoursIncome = hoursIncome;
    }

    public void setMailGameRelatedSettings(SettingItem mailGameRelatedSettings) {
        this.mailGameRelatedSettings = mailGameRelatedSettings;
    }

    public void setMailThirdPartySettings(SettingItem mailThirdPartySettings) {
        this.mailThirdPartySettings = mailThirdPartySettings;
    }

    /**
     * Static and Serializable with its own serialVersionUID, so it can be serialized inside the
     * widget. Every field defaults to 0 or false until set, and the two setting references stay
     * null until assigned.
     */
    public static class SettingItem implements Serializable {
        private static final long serialVersionUID = -1978583975084012945L;

        private int      categoryId;
        private int      id, version;
        private boolean value;

        public boolean getValue() {
            return value;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(boolean value) {
            this.value = value;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
