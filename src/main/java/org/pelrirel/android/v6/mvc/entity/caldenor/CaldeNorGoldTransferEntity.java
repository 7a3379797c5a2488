/*
 * Carries the data for sending gold to an alliance member. It holds the sender's gold and
 * capacity, the amounts to send and receive, and a wagon count. It also holds an array of alliance
 * members as id and name pairs, and one selected member with its own amounts, tax and time. Every
 * value sits in a private field behind a plain setter and getter, with no checks or derived
 * values, so whatever is set is exactly what is read back.
 */
package org.pelrirel.android.v6.mvc.entity.caldenor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CaldeNorGoldTransferEntity extends BaseEntity {
    private static final long serialVersionUID = -6875388459235085250L;
    /**
     * gold and capacity are int while the amounts below are long, so a long amount above
     * Integer.MAX_VALUE cannot be written into these fields without a narrowing cast.
     */
    private int gold;
    private int capacity;
    private long goldToSend;
    private long goldToReceive;
    private long supplyWagonCount;
    /**
     * The setter keeps the caller's array itself, not a copy, so changing an element afterwards
     * also changes what getAllianceMembers returns; the field is null until set.
     */
    private AllianceMembersItem[] allianceMembers;
    private SelectedMember selectedMember;

    public static class AllianceMembersItem implements Serializable {
        /**
         * Kept fixed so Java serialization can match stored instances to this class; changing it
         * makes earlier serialized data fail to load.
         */
        private static final long serialVersionUID = 5122006278281251564L;
        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class SelectedMember implements Serializable {
        private static final long serialVersionUID = 8325993543108233847L;
        private int id;
        private String name;
        /**
         * Separate from the outer goldToReceive, so setting one leaves the other unchanged.
         */
        private long goldToReceive;
        private long goldToArrive;
        private long tax;
        /**
         * Kept as the String exactly as set; nothing here parses it.
         */
        private String time;

        public long getGoldToArrive() {
            return goldToArrive;
        }

        public long getGoldToReceive() {
            return goldToReceive;
        }

        public long getTax() {
            return tax;
        }

        public String getTime() {
            return time;
        }

        public void setGoldToArrive(long goldToArrive) {
            this.goldToArrive = goldToArrive;
        }

        public void setGoldToReceive(long goldToReceive) {
            this.goldToReceive = goldToReceive;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTax(long tax) {
            this.tax = tax;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public int getGold() {
        return gold;
    }

    public AllianceMembersItem[] getAllianceMembers() {
        return allianceMembers;
    }

    public int getCapacity() {
        return capacity;
    }

    public long getGoldToReceive() {
        return goldToReceive;
    }

    public long getGoldToSend() {
        return goldToSend;
    }

    public SelectedMember getSelectedMember() {
        return selectedMember;
    }

    public long getSupplyWagonCount() {
        return supplyWagonCount;
    }

    public void setAllianceMembers(AllianceMembersItem[] members) {
        allianceMembers = members;
    }

    public void setCapacity(int newCapacity) {
        capacity = newCapacity;
    }

    public void setGold(int newGold) {
        gold = newGold;
    }

    public void setGoldToReceive(long amount) {
        goldToReceive = amount;
    }

    public void setGoldToSend(long amount) {
        goldToSend = amount;
    }

    public void setSelectedMember(SelectedMember member) {
        selectedMember = member;
    }

    public void setSupplyWagonCount(long count) {
        supplyWagonCount = count;
    }
}
