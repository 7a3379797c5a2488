/*
 * Holds the premium home screen state the server sends: a set of boolean flags, a diamond count,
 * and a nested promotion bonus record. Both classes are plain getter and setter holders with no
 * logic or checks. Each value is whatever its setter last stored, and is false, 0 or null before
 * any setter runs. PromotionBonusData adds two alias getters that return the background image URL
 * and the description under other names, so readers and writers may use different names for the
 * same field.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Premium home screen: the player's premium, vacation and holiday state and available diamonds.
 */
public class PremiumHomeEntity extends BaseEntity {
    /**
     * All flags start false and stay so until the matching setter runs. Nothing here keeps them
     * consistent with one another, so a caller may set any combination.
     */
    private boolean inVacationMode;
    private boolean hasPremium;
    private boolean hasSeasonPassModule;
    /**
     * Plain int with no range check: it is 0 until set, and a negative value is stored as given.
     */
    private int availableDiamonds;
    private boolean inTutorialMode;
    private boolean hasReturningEmperor;
    private boolean inHolidayMode;
    private boolean inManyRealms;
    private boolean inWorldCupMode;
    private boolean canBuyForFriend;
    private boolean canRedeemCode;
    private boolean nomadsInvasion;
    /**
     * The getter for this flag is isIs10HoursIncomeDisabled, with the field name kept whole after
     * the is prefix. Search for that full name when tracing its readers.
     */
    private boolean is10HoursIncomeDisabled;

    public boolean isInVacationMode() {
        return inVacationMode;
    }

    public void setInVacationMode(boolean inVacationMode) {
        this.inVacationMode = inVacationMode;
    }

    /**
     * Named hasPremium rather than with an is prefix, unlike the other flag getters here, so
     * callers reach the flag by this exact name.
     */
    public boolean hasPremium() {
        return hasPremium;
    }

    public void setHasPremium(boolean hasPremium) {
        this.hasPremium = hasPremium;
    }

    public boolean isHasSeasonPassModule() {
        return hasSeasonPassModule;
    }

    public void setHasSeasonPassModule(boolean hasSeasonPassModule) {
        this.hasSeasonPassModule = hasSeasonPassModule;
    }

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public boolean isInTutorialMode() {
        return inTutorialMode;
    }

    public void setInTutorialMode(boolean inTutorialMode) {
        this.inTutorialMode = inTutorialMode;
    }

    public boolean isHasReturningEmperor() {
        return hasReturningEmperor;
    }

    public void setHasReturningEmperor(boolean hasReturningEmperor) {
        this.hasReturningEmperor = hasReturningEmperor;
    }

    public boolean isInHolidayMode() {
        return inHolidayMode;
    }

    public void setInHolidayMode(boolean inHolidayMode) {
        this.inHolidayMode = inHolidayMode;
    }

    public boolean isInManyRealms() {
        return inManyRealms;
    }

    public void setInManyRealms(boolean inManyRealms) {
        this.inManyRealms = inManyRealms;
    }

    public boolean isInWorldCupMode() {
        return inWorldCupMode;
    }

    public void setInWorldCupMode(boolean inWorldCupMode) {
        this.inWorldCupMode = inWorldCupMode;
    }

    public boolean isCanBuyForFriend() {
        return canBuyForFriend;
    }

    public void setCanBuyForFriend(boolean canBuyForFriend) {
        this.canBuyForFriend = canBuyForFriend;
    }

    public boolean isCanRedeemCode() {
        return canRedeemCode;
    }

    public void setCanRedeemCode(boolean canRedeemCode) {
        this.canRedeemCode = canRedeemCode;
    }

    public boolean isNomadsInvasion() {
        return nomadsInvasion;
    }

    public void setNomadsInvasion(boolean nomadsInvasion) {
        this.nomadsInvasion = nomadsInvasion;
    }

    public boolean isIs10HoursIncomeDisabled() {
        return is10HoursIncomeDisabled;
    }

    public void setIs10HoursIncomeDisabled(boolean is10HoursIncomeDisabled) {
        this.is10HoursIncomeDisabled = is10HoursIncomeDisabled;
    }

    /**
     * Promotion bonus shown on the premium screens; each value is null or 0 when the server leaves it out.
     */
    public static class PromotionBonusData implements Serializable {
        private String title;
        private String description;
        private String backgroundImageUrl;
        /**
         * Tablet variant of the background image. getImageUrl does not fall back to it, so a
         * tablet value is reached only through getBackgroundImageUrlTablet.
         */
        private String backgroundImageUrlTablet;
        /**
         * The only numeric field of the bonus; it is 0 when absent, and this class fixes no unit
         * for it.
         */
        private int timeLeft;
        /**
         * The percent and amount values are kept as Strings, so no number parsing happens here and
         * any text the server sends passes through as given.
         */
        private String specialBonus50Off;
        private String diamondsPercent;
        private String chestPercent;
        private String chestAmount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public void setBackgroundImageUrl(String backgroundImageUrl) {
            this.backgroundImageUrl = backgroundImageUrl;
        }

        public String getBackgroundImageUrlTablet() {
            return backgroundImageUrlTablet;
        }

        public void setBackgroundImageUrlTablet(String backgroundImageUrlTablet) {
            this.backgroundImageUrlTablet = backgroundImageUrlTablet;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }

        public String getSpecialBonus50Off() {
            return specialBonus50Off;
        }

        public void setSpecialBonus50Off(String specialBonus50Off) {
            this.specialBonus50Off = specialBonus50Off;
        }

        public String getDiamondsPercent() {
            return diamondsPercent;
        }

        public void setDiamondsPercent(String diamondsPercent) {
            this.diamondsPercent = diamondsPercent;
        }

        public String getChestPercent() {
            return chestPercent;
        }

        public void setChestPercent(String chestPercent) {
            this.chestPercent = chestPercent;
        }

        public String getChestAmount() {
            return chestAmount;
        }

        public void setChestAmount(String chestAmount) {
            this.chestAmount = chestAmount;
        }

        /**
         * The promotion image, read by the buy screens under this name.
         */
        public String getImageUrl() {
            // Reads the same field as getBackgroundImageUrl, so setBackgroundImageUrl is the only
            // way to change this value.
            return backgroundImageUrl;
        }

        /**
         * The promotion text shown in the dialog.
         */
        public String getDialog() {
            // Reads the same field as getDescription, and setDescription feeds both.
            return description;
        }
    }
}
