/*
 * Holds the candidates offered when choosing a general, as an array of MeldeNorItem exposed as
 * LeveledItem through ISelectGovernorGeneral. setMeldeNor stores the array and getMeldeNor returns
 * that same object, so it is null until set. Each item is filled by setters and read through
 * LeveledItem; its pending-skill, pending-training and highlight flags are fixed false, and
 * isEnabled is fixed true regardless of input. Power and the eternal-castle selection flag have
 * getters outside the interface, so callers must hold a MeldeNorItem, not a LeveledItem, to read
 * them.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense;

import java.io.Serializable;

import app.model.leveled.LeveledItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Class that represents the entity for select general in defense.
 */
public class SelectGeneralInDefenseEntity extends BaseEntity implements
        ISelectGovernorGeneral {

    private static final long serialVersionUID = 5996603335287177746L;
    /**
     * Kept by reference; no copy or null check happens on set or get.
     */
    private MeldeNorItem[] meldeNor;

    public void setMeldeNor(MeldeNorItem[] array) {
        meldeNor = array;
    }

    @Override
    public LeveledItem[] getMeldeNor() {
        // Returned covariantly as LeveledItem[]; storing a non-MeldeNorItem into it throws
        // ArrayStoreException.
        return meldeNor;
    }

    /**
     * Unlike the governor candidate, this item returns its img through getImage and also uses it
     * as the title.
     */
    public static class MeldeNorItem implements LeveledItem, Serializable {

        private static final long serialVersionUID = 264779087191210263L;
        private int id;
        private int level;
        private boolean isEmperor;
        private boolean isHeir;
        private String img;
        private boolean isExiled;
        private boolean isOnMission;
        private String rarity;
        private boolean isBaby;
        private int power;
        private boolean selectedForMissionToEternalCastle;
        private int totalLevelsSum;

        @Override
        public String getImage() {
            return img;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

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

        public void setImg(String value) {
            img = value;
        }

        public void setExiled(boolean flag) {
            isExiled = flag;
        }

        public void setRarity(String value) {
            rarity = value;
        }

        public void setBaby(boolean flag) {
            isBaby = flag;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public void setSelectedForMissionToEternalCastle(boolean flag) {
            selectedForMissionToEternalCastle = flag;
        }

        public void setTotalLevelsSum(int value) {
            totalLevelsSum = value;
        }

        /**
         * Every pending and highlight flag is a constant false for these candidates.
         */
        @Override
        public boolean hasPendingGeneralSkills() {
            return false;
        }

        @Override
        public boolean hasPendingGovernorSkills() {
            return false;
        }

        @Override
        public boolean isHighlighted() {
            return false;
        }

        @Override
        public boolean hasPendingGeneralTraining() {
            return false;
        }

        @Override
        public boolean hasPendingGovernorTraining() {
            return false;
        }

        /**
         * The title is the img string, the same value getImage returns; getName is always null, so
         * any label must come from this or from the image.
         */
        @Override
        public String getTitle() {
            return img;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public boolean isHeir() {
            return isHeir;
        }

        public boolean isEmperor() {
            return isEmperor;
        }

        @Override
        public String getRarity() {
            return rarity;
        }

        @Override
        public boolean isExiled() {
            return isExiled;
        }

        @Override
        public boolean isBaby() {
            return isBaby;
        }

        @Override
        public int getId() {
            return id;
        }

        /**
         * Returns 0 when setPower was never called, just as isSelectedForMissionToEternalCastle
         * returns false when its setter was never called.
         */
        public int getPower() {
            return power;
        }

        public boolean isSelectedForMissionToEternalCastle() {
            return selectedForMissionToEternalCastle;
        }

        @Override
        public boolean isOnMission() {
            return isOnMission;
        }
    }
}
