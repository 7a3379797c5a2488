/*
 * Holds the special terrain bonuses for one terrain, keyed by a terrain id kept as a String. Each
 * bonus item implements IdentifiedStat, exposing a numeric id along with its text, its value and a
 * selectable flag that reflects whether it contributes.
 */
package org.pelrirel.android.v6.mvc.entity.map.found;

import java.io.Serializable;

import app.model.stats.IdentifiedStat;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FoundModifiersEntity extends BaseEntity {
    private static final long serialVersionUID = -3727392215099981046L;

    /**
     * The getter returns the same array that was set, or null before setSpecialTerrainBonuses is
     * called.
     */
    private SpecialTerrainBonusesItem[] specialTerrainBonuses;
    private String terrainId;

    public SpecialTerrainBonusesItem[] getSpecialTerrainBonuses() {
        return specialTerrainBonuses;
    }

    public void setSpecialTerrainBonuses(SpecialTerrainBonusesItem[] specialTerrainBonuses) {
        this.specialTerrainBonuses = specialTerrainBonuses;
    }

    public void setTerrainId(String terrainId) {
        this.terrainId = terrainId;
    }

    /**
     * Unlike the plain terrain bonus items, this one carries an id, which getId returns for the
     * IdentifiedStat contract.
     */
    public static class SpecialTerrainBonusesItem implements Serializable, IdentifiedStat {
        private static final long serialVersionUID = 7686196833249591626L;

        private int id;
        private boolean isContributing;
        private String text;
        private String value;

        /**
         * Returns the contributing flag, which is false by default, so a bonus is selectable only
         * once setContributing(true) is called.
         */
        @Override
        public boolean isSelectable() {
            return isContributing;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setContributing(boolean isContributing) {
            this.isContributing = isContributing;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
