/*
 * Holds house holdings as an array of HoldingsItem records, each with a limit, population, id,
 * type, number and a text field for when the limit is reached. The array and its items are plain
 * storage: nothing sums, sorts or compares population to limit. getHoldings returns null until
 * setHoldings is called.
 */
package org.pelrirel.android.v6.mvc.entity.population;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class HousesEmpireEntity extends BaseEntity {
    private static final long serialVersionUID = 8391052099492870415L;

    private HoldingsItem[] holdings;

    // GETTERS
    public HoldingsItem[] getHoldings() {
        return holdings;
    }

    // SETTERS
    public void setHoldings(HoldingsItem[] holdings) {
        // Stores the caller's array reference with no copy and no null check.
        this.holdings = holdings;
    }

    // EMBEDDED CLASSES
    public static class HoldingsItem implements Serializable {
        /**
         * Pinned so that serialized items stay readable; data written under a different value
         * fails to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = -1670567260857875653L;
        private int limit;
        private int population;
        private int id;
        private int type;
        private int number;
        /**
         * Raw text that is neither parsed here nor checked against limit and population.
         */
        private String reachingLimitAfter;

        public int getLimit() {
            return limit;
        }

        public int getPopulation() {
            return population;
        }

        public String getReachingLimitAfter() {
            return reachingLimitAfter;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPopulation(int population) {
            this.population = population;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setReachingLimitAfter(String reachingLimitAfter) {
            this.reachingLimitAfter = reachingLimitAfter;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getNumber() {
            return number;
        }
    }
}
