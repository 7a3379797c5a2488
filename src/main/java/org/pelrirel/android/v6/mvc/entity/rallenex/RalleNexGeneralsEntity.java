/*
 * Models the commanders on each side of a battle. The outer object holds an attacker and a
 * defender GeneralData plus the winner flag and string, and each GeneralData wraps a name and a
 * General. General implements LeveledItem, and its skills and talents implement LocationDetail, so
 * code typed against those interfaces can read them. Several interface methods return fixed values
 * instead of stored data, so only the members backed by fields carry what the setters received.
 */
package org.pelrirel.android.v6.mvc.entity.rallenex;

import java.io.Serializable;

import app.model.leveled.LeveledItem;
import app.model.location.detail.LocationDetail;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RalleNexGeneralsEntity extends BaseEntity {

    private static final long serialVersionUID = 8915517114456122274L;

    private GeneralData attacker;
    private GeneralData defender;
    /**
     * Independent of the winner string; each has its own setter and neither is derived from the
     * other.
     */
    private boolean isAttackerWinner;
    private String winner;

    public GeneralData getAttacker() {
        return attacker;
    }

    public GeneralData getDefender() {
        return defender;
    }

    public boolean isAttackerWinner() {
        return isAttackerWinner;
    }

    public void setAttacker(GeneralData attacker) {
        this.attacker = attacker;
    }

    public void setAttackerWinner(boolean isAttackerWinner) {
        this.isAttackerWinner = isAttackerWinner;
    }

    public void setDefender(GeneralData defender) {
        this.defender = defender;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    /**
     * Adapts a general's data to LeveledItem. The name, level, rarity and exiled state come from
     * fields, the title comes from the image path, alive is the negation of isDead, and the
     * remaining interface members are constants.
     */
    public static class General implements Serializable, LeveledItem {

        private static final long serialVersionUID = -3971203319946304365L;

        private GainedXPItem[] gainedXP;
        private String imgPath;
        private boolean isBaby;
        private boolean isDead;
        private boolean isExiled;
        private int level;
        private String name;
        private String rarity;
        private General.SkillsItem[] skills;
        private General.TalentsItem[] talents;

        @Override
        public boolean isExiled() {
            return isExiled;
        }

        /**
         * The title slot carries imgPath, so a caller asking LeveledItem for a title gets the
         * image path, not the name; getName returns name.
         */
        @Override
        public String getTitle() {
            return imgPath;
        }

        public void setBaby(boolean isBaby) {
            this.isBaby = isBaby;
        }

        public void setDead(boolean isDead) {
            this.isDead = isDead;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRarity(String rarity) {
            this.rarity = rarity;
        }

        public void setSkills(General.SkillsItem[] skills) {
            this.skills = skills;
        }

        public void setTalents(General.TalentsItem[] talents) {
            this.talents = talents;
        }

        public GainedXPItem[] getGainedXP() {
            return gainedXP;
        }

        public General.SkillsItem[] getSkills() {
            return skills;
        }

        public General.TalentsItem[] getTalents() {
            return talents;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getRarity() {
            return rarity;
        }

        public void setExiled(boolean isExiled) {
            this.isExiled = isExiled;
        }

        public void setGainedXP(GainedXPItem[] gainedXP) {
            this.gainedXP = gainedXP;
        }

        /**
         * Derived by negation: isDead defaults to false, so a General whose setDead was never
         * called reads as alive, and after setDead(true) isAlive returns false.
         */
        @Override
        public boolean isAlive() {
            return !isDead;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        /**
         * From here down every member returns a constant: each General reports not hidden, not
         * wounded, not new, a null code, id 0, and false for premium, free, limited, visible and
         * disabled, whatever was set on it.
         */
        @Override
        public boolean isHidden() {
            return false;
        }

        public boolean isWounded() {
            return false;
        }

        public String getCode() {
            return null;
        }

        public boolean isNew() {
            return false;
        }

        /**
         * Always 0, so a caller that keys generals by id through LeveledItem gets the same key for
         * every General.
         */
        @Override
        public int getId() {
            return 0;
        }

        @Override
        public boolean isPremium() {
            return false;
        }

        @Override
        public boolean isFree() {
            return false;
        }

        @Override
        public boolean isLimited() {
            return false;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public boolean isDisabled() {
            return false;
        }

        /**
         * One skill exposed as LocationDetail: name, description, id and level come from their
         * fields, and the title slot carries the bonus text.
         */
        public static class SkillsItem implements Serializable, LocationDetail {

            private static final long serialVersionUID = 4028803215152069697L;

            private String bonus;
            private String description;
            private int id;
            private int level;
            private String name;

            @Override
            public String getTitle() {
                return bonus;
            }

            public void setBonus(String bonus) {
                this.bonus = bonus;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getDescription() {
                return description;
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
            public String getName() {
                return name;
            }
        }

        /**
         * One talent, shaped like SkillsItem but with no level field; the title slot likewise
         * carries the bonus text.
         */
        public static class TalentsItem implements Serializable, LocationDetail {

            private static final long serialVersionUID = 7254061852499763300L;

            private String bonus;
            private String description;
            private int id;
            private String name;

            @Override
            public String getTitle() {
                return bonus;
            }

            public void setBonus(String bonus) {
                this.bonus = bonus;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getDescription() {
                return description;
            }

            @Override
            public int getId() {
                return id;
            }

            @Override
            public String getName() {
                return name;
            }

            /**
             * Talents store no level, so this reports 0 for every talent.
             */
            @Override
            public int getLevel() {
                return 0;
            }
        }

        /**
         * One experience gain: an int value and a reason string. Nothing here adds the entries of
         * a gainedXP array together; a caller wanting the total must sum the values, so entries of
         * 40 and 25 make 65.
         */
        public static class GainedXPItem implements Serializable {

            private static final long serialVersionUID = -8528865573929227294L;

            private String reason;
            private int value;

            public int getValue() {
                return value;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

    }

    /**
     * Wraps one side's General together with a side name; getGeneral returns null until setGeneral
     * is called.
     */
    public static class GeneralData implements Serializable {

        private static final long serialVersionUID = 4836620879496194072L;

        private General general;
        private String name;

        public General getGeneral() {
            return general;
        }

        public void setGeneral(General general) {
            this.general = general;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
