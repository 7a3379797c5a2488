/*
 * Holds a farm holdings list, where each HoldingsItem carries its own growth, losses and
 * population plus identifying ints. The entity stores the array reference exactly as set and
 * computes no totals across it. getHoldings returns null until setHoldings is called.
 */
package org.pelrirel.android.v6.mvc.entity.population;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FarmsEmpireEntity extends BaseEntity {
    private static final long serialVersionUID = -7321339059935014887L;

    private HoldingsItem[] holdings;

    public HoldingsItem[] getHoldings() {
        return holdings;
    }

    /**
     * No copy is made, so edits to the passed array after this call show through getHoldings.
     */
    public void setHoldings(HoldingsItem[] holdings) {
        this.holdings = holdings;
    }

    // EMBEDDED CLASSES

    public static class HoldingsItem implements Serializable {
        /**
         * Per-holding values are independent: population is not derived from growth minus losses,
         * so growth 20 and losses 5 say nothing about population.
         */
        private static final long serialVersionUID = -1132826726033262622L;
        private int growth;
        private int losses;
        private int population;
        /**
         * The id, number, level and type are stored as given; nothing checks them for uniqueness
         * or range.
         */
        private int id;
        private int level;
        private int number;
        private int type;

        public int getGrowth() {
            return growth;
        }

        public int getLosses() {
            return losses;
        }

        public int getPopulation() {
            return population;
        }

        public void setGrowth(int growth) {
            this.growth = growth;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLosses(int losses) {
            this.losses = losses;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public int getType() {
            return type;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPopulation(int population) {
            this.population = population;
        }

        public int getNumber() {
            return number;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
