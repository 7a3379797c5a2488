/*
 * Holds the list of terrains, each a StatGroup with an id, a name, a modifier flag, a modifier id
 * and an array of bonus items. A consumer reads the terrains array, then calls each terrain's
 * getChildren to reach its bonuses, whose selectability comes from their contributing flag.
 * Nothing is checked or copied: every accessor stores or returns a field as is.
 */
package org.pelrirel.android.v6.mvc.entity.map.found;

import java.io.Serializable;

import app.model.stats.StatGroup;
import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FoundTerrainsEntity extends BaseEntity {
    private static final long serialVersionUID = -8830343043917738793L;

    /**
     * Null until setTerrains is called; the getter hands back the same array that was set.
     */
    private TerrainsItem[] terrains;

    public TerrainsItem[] getTerrains() {
        return terrains;
    }

    public void setTerrains(TerrainsItem[] terrains) {
        this.terrains = terrains;
    }

    public static class TerrainsItem implements Serializable, StatGroup {
        private static final long serialVersionUID = -3667913181622865020L;

        private BonusesItem[] bonuses;
        private boolean hasModifiers;
        private int id;
        private int modifierId;
        private String name;

        @Override
        public boolean hasModifiers() {
            return hasModifiers;
        }

        /**
         * Returns the bonuses array itself, typed as SelectableOption[], which Java array
         * covariance allows. Storing any other SelectableOption type into the result throws
         * ArrayStoreException.
         */
        @Override
        public SelectableOption[] getChildren() {
            return bonuses;
        }

        /**
         * Answers the StatGroup count with the modifier id, so setModifierId(3) makes getCount()
         * return 3.
         */
        @Override
        public int getCount() {
            return modifierId;
        }

        public void setBonuses(BonusesItem[] bonuses) {
            this.bonuses = bonuses;
        }

        public void setHasModifiers(boolean hasModifiers) {
            this.hasModifiers = hasModifiers;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModifierId(int modifierId) {
            this.modifierId = modifierId;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A bonus as a text and value pair; isSelectable is true only after setContributing(true).
         */
        public static class BonusesItem implements Serializable, SelectableOption {
            private static final long serialVersionUID = -8089745949499553889L;

            private boolean isContributing;
            private String text;
            private String value;

            @Override
            public boolean isSelectable() {
                return isContributing;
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
            public String getText() {
                return text;
            }

            @Override
            public String getValue() {
                return value;
            }
        }
    }
}
