/*
 * Holds a list of army rows for a BaseEntity response, one ArmyItem per row with its name, type,
 * count, iron and wood prices and a selected flag. ArmyItem implements IUnits, so code written
 * against that interface can read each row's count and type and mark rows selected or not without
 * knowing this class.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.disband;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

public class ElsaLiaEntity extends BaseEntity {

    private static final long serialVersionUID = 4353615642098800796L;

    public static class ArmyItem implements Serializable, IUnits {

        private static final long serialVersionUID = -8760086488731546463L;

        private int count;

        /**
         * Prices are doubles, so fractional amounts are kept as given.
         */
        private double ironPrice;

        /**
         * No constructor sets this, so every new item starts unselected until setSelected is
         * called.
         */
        private boolean isSelected;

        private String name;

        private String type;

        private double woodPrice;

        @Override
        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public boolean isSelected() {
            return this.isSelected;
        }

        /**
         * @return the ironPrice
         */
        public double getIronPrice() {
            return ironPrice;
        }

        /**
         * @return the woodPrice
         */
        public double getWoodPrice() {
            return woodPrice;
        }

        /**
         * @param count
         *            the count to set
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * @param ironPrice
         *            the ironPrice to set
         */
        public void setIronPrice(double ironPrice) {
            this.ironPrice = ironPrice;
        }

        /**
         * @param name
         *            the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @param type
         *            the type to set
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * @param woodPrice
         *            the woodPrice to set
         */
        public void setWoodPrice(double woodPrice) {
            this.woodPrice = woodPrice;
        }

        @Override
        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getType() {
            return type;
        }
    }

    /**
     * Stays null until setArmy is called, so readers must handle a null army.
     */
    private ArmyItem[] army;

    /**
     * @return the army
     */
    public ArmyItem[] getArmy() {
        // Returns the stored array itself, not a copy.
        return army;
    }

    /**
     * @param army
     *            the army to set
     */
    public void setArmy(ArmyItem[] army) {
        // Stores the caller's array by reference, so later edits to that array show through
        // getArmy.
        this.army = army;
    }
}
