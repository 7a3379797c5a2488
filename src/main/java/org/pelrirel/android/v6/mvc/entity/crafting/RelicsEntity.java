/*
 * Holds relic management data: the available and undiscovered relic arrays, an int-keyed info
 * lookup, the diamonds and resources on hand, and an array of slots. Each Slot can hold one Relic
 * and carries lock, unlock and unequip flags, an unequip cost, a price type code and a SlotPrice.
 * AvailableResource mirrors the class of the same name in CraftingEntity but is a distinct type.
 * All arrays and references stay null until their setters run, so readers must handle null before
 * iterating.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import android.util.SparseArray;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RelicsEntity extends BaseEntity {

    private static final long serialVersionUID = 3020601599902517275L;

    /**
     * Relic equality rests on type and level only, so an entry here can be matched against
     * undiscovered or a slot's relic by those two fields.
     */
    private Relic[] available;
    private int availableDiamonds;
    private AvailableResource availableResources;
    /**
     * SparseArray.get returns null for a key with no entry, so each lookup needs a null check.
     */
    private SparseArray<RelicInfo> relicsInfo;
    private Slot[] slots;
    private Relic[] undiscovered;

    public Relic[] getAvailable() {
        return available;
    }

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public AvailableResource getAvailableResources() {
        return availableResources;
    }

    public SparseArray<RelicInfo> getRelicsInfo() {
        return relicsInfo;
    }

    public Slot[] getSlots() {
        return slots;
    }

    public Relic[] getUndiscovered() {
        return undiscovered;
    }

    public void setAvailable(Relic[] available) {
        this.available = available;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setAvailableResources(AvailableResource availableResources) {
        this.availableResources = availableResources;
    }

    public void setRelicsInfo(SparseArray<RelicInfo> relicsInfo) {
        this.relicsInfo = relicsInfo;
    }

    public void setSlots(Slot[] slots) {
        this.slots = slots;
    }

    public void setUndiscovered(Relic[] undiscovered) {
        this.undiscovered = undiscovered;
    }

    /**
     * Resource totals as long, each zero until set. The diamond count is kept apart in
     * availableDiamonds as an int.
     */
    public final static class AvailableResource implements Serializable {

        private static final long serialVersionUID = 3288937162122199459L;

        private long gold;
        private long iron;
        private long stone;
        private long wood;

        public long getWood() {
            return wood;
        }

        public long getIron() {
            return iron;
        }

        public long getGold() {
            return gold;
        }

        public long getStone() {
            return stone;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public void setIron(long iron) {
            this.iron = iron;
        }

        public void setStone(long stone) {
            this.stone = stone;
        }

        public void setWood(long wood) {
            this.wood = wood;
        }
    }

    /**
     * Relic slot: relic stays null until setRelic is called, and the getters expose the lock
     * state, whether unlocking is possible, the price, the price type and the unequip cost.
     */
    public final static class Slot implements Serializable {

        private static final long serialVersionUID = 934000741004992722L;

        private boolean canUnequip;
        private boolean canUnlock;
        private int id;
        private boolean isLocked;
        private SlotPrice price;
        private int priceType;
        private Relic relic;
        private int unequipCost;

        public SlotPrice getPrice() {
            return price;
        }

        public int getPriceType() {
            return priceType;
        }

        public Relic getRelic() {
            return relic;
        }

        public int getUnequipCost() {
            return unequipCost;
        }

        public boolean isCanUnlock() {
            return canUnlock;
        }

        /**
         * The field isLocked is exposed through isLocked and setLocked, following bean naming for
         * a boolean property called locked.
         */
        public boolean isLocked() {
            return isLocked;
        }

        public void setCanUnequip(boolean canUnequip) {
            this.canUnequip = canUnequip;
        }

        public void setCanUnlock(boolean canUnlock) {
            this.canUnlock = canUnlock;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLocked(boolean isLocked) {
            this.isLocked = isLocked;
        }

        public void setPrice(SlotPrice price) {
            this.price = price;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public void setRelic(Relic relic) {
            this.relic = relic;
        }

        /**
         * unequipCost is an int, whereas the resource amounts in SlotPrice are long.
         */
        public void setUnequipCost(int unequipCost) {
            this.unequipCost = unequipCost;
        }
    }

    /**
     * Diamonds are an int and the four resources are long. This matches the types of
     * availableDiamonds and the AvailableResource fields, so a price can be compared with what is
     * on hand without narrowing.
     */
    public final static class SlotPrice implements Serializable {

        private static final long serialVersionUID = 4086828651441758201L;

        private int diamonds;
        private long gold;
        private long iron;
        private long stone;
        private long wood;

        public long getWood() {
            return wood;
        }

        public long getIron() {
            return iron;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public long getGold() {
            return gold;
        }

        public long getStone() {
            return stone;
        }

        public void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public void setIron(long iron) {
            this.iron = iron;
        }

        public void setStone(long stone) {
            this.stone = stone;
        }

        public void setWood(long wood) {
            this.wood = wood;
        }
    }
}
