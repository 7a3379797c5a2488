/*
 * Mirrors the generals entity for governors: an array of holdings, each carrying an optional
 * SelectedGovernor, exposed through IGeneralGovernor and IGeneralGovernorHolding. Setters fill the
 * holdings array and each item, and getters hand back the stored references without copying. Every
 * holding answers getGovernor with its SelectedGovernor and getGeneral with null, so a caller
 * reading an IGeneralGovernor can pick the non-null side. SelectedGovernor maps its pending-skills
 * and pending-training fields to the governor-side OptionItem flags and fixes the general-side
 * ones to false.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense;

import java.io.Serializable;

import app.model.option.OptionItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Class that represents the governors entity.
 */
public class GovernorsEntity extends BaseEntity implements IGeneralGovernor {

    private static final long serialVersionUID = -2529592965214142138L;
    /**
     * Null until setHoldings runs; the same array object is stored and returned.
     */
    private HoldingsItem[] holdings;

    public void setHoldings(HoldingsItem[] holdingsArray) {
        holdings = holdingsArray;
    }

    /**
     * Covariant return of HoldingsItem[]: putting any other IGeneralGovernorHolding into the
     * returned array throws ArrayStoreException.
     */
    @Override
    public IGeneralGovernorHolding[] getHoldings() {
        return holdings;
    }

    public static class HoldingsItem implements Serializable,
            IGeneralGovernorHolding {

        private static final long serialVersionUID = -5212428264477401071L;
        private int id;
        private int number;
        private int type;
        /**
         * Null if setSelectedGovernor was never called; getGovernor then returns null too, leaving
         * the holding with neither side set.
         */
        private SelectedGovernor selectedGovernor;

        public void setId(int id) {
            this.id = id;
        }

        public void setNumber(int value) {
            number = value;
        }

        public void setSelectedGovernor(SelectedGovernor entity) {
            selectedGovernor = entity;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getNumber() {
            return number;
        }

        /**
         * Always null: these holdings carry governors only.
         */
        @Override
        public OptionItem getGeneral() {
            return null;
        }

        @Override
        public OptionItem getGovernor() {
            return selectedGovernor;
        }

        /**
         * Unlike the general item, it keeps a skills array and the willLoseSkillBonuses and isBaby
         * flags, each returned exactly as set.
         */
        public static class SelectedGovernor implements OptionItem,
                Serializable {

            private static final long serialVersionUID = 6282919239428748018L;
            private int id;
            private boolean isEmperor;
            private boolean isHeir;
            private boolean isOnMission;
            private boolean isExiled;
            private int level;
            private boolean hasPendingSkills;
            private boolean hasPendingTraining;
            private String img;
            private String rarity;
            /**
             * Stored by reference from setSkills; getSkills returns null if it was never set.
             */
            private String[] skills;
            private boolean willLoseSkillBonuses;
            private boolean isBaby;

            public void setId(int id) {
                this.id = id;
            }

            public void setEmperor(boolean flag) {
                isEmperor = flag;
            }

            public void setHeir(boolean flag) {
                isHeir = flag;
            }

            public void setOnMission(boolean flag) {
                isOnMission = flag;
            }

            public void setExiled(boolean flag) {
                isExiled = flag;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setRarity(String value) {
                rarity = value;
            }

            public void setHasPendingSkills(boolean flag) {
                hasPendingSkills = flag;
            }

            public void setHasPendingTraining(boolean flag) {
                hasPendingTraining = flag;
            }

            public void setWillLoseSkillBonuses(boolean flag) {
                willLoseSkillBonuses = flag;
            }

            public void setImg(String value) {
                img = value;
            }

            public void setSkills(String[] strArray) {
                skills = strArray;
            }

            public void setBaby(boolean flag) {
                isBaby = flag;
            }

            @Override
            public String getImage() {
                return img;
            }

            @Override
            public int getId() {
                return id;
            }

            @Override
            public int getLevel() {
                return level;
            }

            @Override
            public boolean isHeir() {
                return isHeir;
            }

            @Override
            public boolean isEmperor() {
                return isEmperor;
            }

            @Override
            public String getRarity() {
                return rarity;
            }

            @Override
            public String[] getSkills() {
                return skills;
            }

            /**
             * Enabled and assigned are fixed true for every governor, regardless of what the
             * setters received.
             */
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean isAssigned() {
                return true;
            }

            @Override
            public boolean isHighlighted() {
                return false;
            }

            /**
             * General-side flags are always false here; pending state is reported only through the
             * governor-side methods below.
             */
            @Override
            public boolean hasPendingGeneralSkills() {
                return false;
            }

            @Override
            public boolean hasPendingGeneralTraining() {
                return false;
            }

            /**
             * The hasPendingTraining field surfaces as governor training; for example,
             * setHasPendingTraining(true) makes this true while hasPendingGeneralTraining stays
             * false.
             */
            @Override
            public boolean hasPendingGovernorTraining() {
                return hasPendingTraining;
            }

            @Override
            public boolean willLoseSkillBonuses() {
                return willLoseSkillBonuses;
            }

            /**
             * Likewise, hasPendingSkills is reported as governor skills, never as general skills.
             */
            @Override
            public boolean hasPendingGovernorSkills() {
                return hasPendingSkills;
            }

            @Override
            public boolean isBaby() {
                return isBaby;
            }

            @Override
            public boolean isExiled() {
                return isExiled;
            }

            @Override
            public boolean isOnMission() {
                return isOnMission;
            }
        }
    }
}
