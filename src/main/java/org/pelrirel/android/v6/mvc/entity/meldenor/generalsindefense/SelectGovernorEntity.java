/*
 * Holds the candidates offered when choosing a governor: an array of MeldeNorItem exposed as
 * LeveledItem through ISelectGovernorGeneral, stored and returned as the same array object. Items
 * are filled by setters and read through the interface, with constant answers for the enabled,
 * highlight and pending flags. It differs from the general selection entity in carrying an imgPath
 * and no emperor, power or level-sum fields.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense;

import java.io.Serializable;

import app.model.leveled.LeveledItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Class that represents the entity for select governor.
 */
public class SelectGovernorEntity extends BaseEntity implements
        ISelectGovernorGeneral {

    private static final long serialVersionUID = 8515030605766075801L;
    /**
     * Null until setMeldeNor is called; the caller's array is kept as is, not copied.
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

    public static class MeldeNorItem implements LeveledItem, Serializable {

        private static final long serialVersionUID = -1927652224228433083L;
        private int id;
        private int level;
        private boolean isHeir;
        /**
         * Surfaced only through getTitle; getImage ignores it.
         */
        private String imgPath;
        private boolean isExiled;
        private boolean isOnMission;
        private String rarity;
        private boolean isBaby;

        /**
         * Always null, even after setImgPath; the image path is read through getTitle instead, so
         * a caller that checks only getImage gets nothing.
         */
        @Override
        public String getImage() {
            return null;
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

        public void setHeir(boolean flag) {
            isHeir = flag;
        }

        public void setOnMission(boolean flag) {
            isOnMission = flag;
        }

        public void setImgPath(String value) {
            imgPath = value;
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

        /**
         * All pending and highlight flags are fixed false for governor candidates.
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

        @Override
        public String getTitle() {
            return imgPath;
        }

        /**
         * No name is stored, so callers always get null here.
         */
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

        @Override
        public boolean isExiled() {
            return isExiled;
        }

        @Override
        public String getRarity() {
            return rarity;
        }

        @Override
        public boolean isBaby() {
            return isBaby;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public boolean isOnMission() {
            return isOnMission;
        }
    }
}
