/*
 * Holds per-holding economy figures. Each holding has happiness, tax value, a gold coefficient, a
 * happiness balance, an id, a number, a province state and a type. The outer class only wraps the
 * array of HoldingsItem. Each item is a set of fields with setters and getters, and nothing is
 * computed.
 */
package org.pelrirel.android.v6.mvc.entity.economy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EconomyTaxesEntity extends BaseEntity {
    private static final long serialVersionUID = -7199099642913213868L;
    /**
     * The array given to setHoldings is stored as is, not copied, and stays null until set.
     */
    private HoldingsItem[] holdings;

    /**
     * Distinct from CaldeNorTransportEntity.HoldingsItem despite the shared simple name; both
     * live in entity subpackages, so check imports.
     */
    public static class HoldingsItem implements Serializable {
        private static final long serialVersionUID = -7728275821995849396L;
        private int currentHappiness;
        private int currentTaxValue;
        /**
         * The only non-int value in a holding, so it can carry a fraction such as 1.5 that the int
         * fields cannot.
         */
        private double goldCoefficient;
        private int happinessBalance;
        private int happyTax;
        /**
         * id and number are separate fields, so setting one does not change the other.
         */
        private int id;
        private int maxHappiness;
        private int number;
        /**
         * provinceState and type are raw ints. This class gives their values no names or ranges,
         * so any int set is returned unchanged.
         */
        private int provinceState;
        private int type;

        public int getCurrentHappiness() {
            return this.currentHappiness;
        }

        public int getCurrentTaxValue() {
            return this.currentTaxValue;
        }

        public double getGoldCoefficient() {
            return this.goldCoefficient;
        }

        public int getHappinessBalance() {
            return this.happinessBalance;
        }

        public int getMaxHappiness() {
            return this.maxHappiness;
        }

        public int getProvinceState() {
            return this.provinceState;
        }

        public void setCurrentHappiness(int currentHappiness) {
            this.currentHappiness = currentHappiness;
        }

        public int getId() {
            return this.id;
        }

        public int getType() {
            return this.type;
        }

        public void setCurrentTaxValue(int currentTaxValue) {
            this.currentTaxValue = currentTaxValue;
        }

        public void setGoldCoefficient(double goldCoefficient) {
            this.goldCoefficient = goldCoefficient;
        }

        public int getNumber() {
            return this.number;
        }

        public void setHappinessBalance(int happinessBalance) {
            this.happinessBalance = happinessBalance;
        }

        public void setHappyTax(int happyTax) {
            this.happyTax = happyTax;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaxHappiness(int maxHappiness) {
            this.maxHappiness = maxHappiness;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setProvinceState(int provinceState) {
            this.provinceState = provinceState;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public HoldingsItem[] getHoldings() {
        return this.holdings;
    }

    public void setHoldings(HoldingsItem[] holdings) {
        this.holdings = holdings;
    }
}
