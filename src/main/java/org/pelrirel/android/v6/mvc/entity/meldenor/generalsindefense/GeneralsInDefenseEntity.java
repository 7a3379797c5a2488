/*
 * Holds an array of holdings, each of which may carry a selected general, and exposes them through
 * IGeneralGovernor and IGeneralGovernorHolding so callers can read generals and governors through
 * one interface. Data comes in only through setters: setHoldings stores the array, each
 * HoldingsItem gets its id, number, type and SelectedGeneral, and the SelectedGeneral gets its
 * flags and strings. On the read side every holding answers getGeneral with its SelectedGeneral
 * and getGovernor with null, so code walking the shared interface can tell which side is filled.
 * No method here checks or copies its input.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense;

import java.io.Serializable;

import app.model.option.OptionItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Class that represents the generals in defense entity.
 */
public class GeneralsInDefenseEntity extends BaseEntity implements
        IGeneralGovernor {

    private static final long serialVersionUID = 602010603363019043L;
    /**
     * Null until setHoldings is called; getHoldings then returns this same array object, so
     * changes made through either reference are seen by the other.
     */
    private HoldingsItem[] holdings;

    public void setHoldings(HoldingsItem[] holdingsArray) {
        holdings = holdingsArray;
    }

    /**
     * Returns the HoldingsItem[] typed as the interface array; because Java arrays are covariant,
     * storing an element that is not a HoldingsItem into the result throws ArrayStoreException.
     */
    @Override
    public IGeneralGovernorHolding[] getHoldings() {
        return holdings;
    }

    public static class HoldingsItem implements Serializable,
            IGeneralGovernorHolding {

        private static final long serialVersionUID = 8466197832880199262L;
        private int id;
        private int number;
        private int type;
        /**
         * Returned by getGeneral as an OptionItem; it stays null if setSelectedGeneral is never
         * called, so a holding can carry no general at all.
         */
        private SelectedGeneral selectedGeneral;

        public void setId(int id) {
            this.id = id;
        }

        public void setNumber(int value) {
            number = value;
        }

        public void setSelectedGeneral(SelectedGeneral entity) {
            selectedGeneral = entity;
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

        @Override
        public OptionItem getGeneral() {
            return selectedGeneral;
        }

        /**
         * Always null: holdings of this entity carry a general only, the reverse of
         * GovernorsEntity, where getGeneral is null.
         */
        @Override
        public OptionItem getGovernor() {
            return null;
        }

        /**
         * Feeds the general's fields to OptionItem; values with no setter are fixed constants, so
         * every item reads as enabled and assigned, with no skills and no governor-side state.
         */
        public static class SelectedGeneral implements OptionItem, Serializable {

            private static final long serialVersionUID = 8136253933340595891L;
            private int id;
            private int level;
            private boolean isEmperor;
            private boolean isHeir;
            private boolean isOnMission;
            private boolean hasPendingSkills;
            private boolean hasPendingTraining;
            private String img;
            private boolean isExiled;
            private String rarity;

            public void setId(int id) {
                this.id = id;
            }

            public void setLevel(int level) {
                this.level = level;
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

            @Override
            public boolean hasPendingGeneralSkills() {
                return hasPendingSkills;
            }

            public void setHasPendingSkills(boolean flag) {
                hasPendingSkills = flag;
            }

            @Override
            public String getImage() {
                return img;
            }

            public void setImg(String value) {
                img = value;
            }

            /**
             * No skills list for generals: callers get null rather than an empty array and must
             * check for it.
             */
            @Override
            public String[] getSkills() {
                return null;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean isAssigned() {
                return true;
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

            /**
             * Reads hasPendingTraining; for example, setHasPendingTraining(true) makes this true
             * while hasPendingGovernorTraining still returns false.
             */
            @Override
            public boolean hasPendingGeneralTraining() {
                return hasPendingTraining;
            }

            public void setHasPendingTraining(boolean flag) {
                hasPendingTraining = flag;
            }

            @Override
            public boolean isExiled() {
                return isExiled;
            }

            public void setExiled(boolean flag) {
                isExiled = flag;
            }

            @Override
            public String getRarity() {
                return rarity;
            }

            public void setRarity(String value) {
                rarity = value;
            }

            @Override
            public boolean isOnMission() {
                return isOnMission;
            }

            /**
             * Governor-only and display flags are fixed false for a general and cannot be changed
             * through any setter.
             */
            @Override
            public boolean hasPendingGovernorTraining() {
                return false;
            }

            @Override
            public boolean isHighlighted() {
                return false;
            }

            @Override
            public boolean willLoseSkillBonuses() {
                return false;
            }

            @Override
            public boolean hasPendingGovernorSkills() {
                return false;
            }

            @Override
            public boolean isBaby() {
                return false;
            }
        }
    }
}
