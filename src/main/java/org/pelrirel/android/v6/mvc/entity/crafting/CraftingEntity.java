/*
 * Carries crafting data: available diamonds and resources, a relic array with an int-keyed info
 * lookup, a per-level craft chance table, a scrap count, a success flag and two totems.
 * getTotemByLevel chooses between the normal and rare totem by level, so both setTotem and
 * setRareTotem must be called before either level range is queried. The nested AvailableResource
 * keeps resource totals as long values, and TotemPack describes a count and price pair that Totem
 * refers to through its purchasePacks array.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CraftingEntity extends BaseEntity {

    private static final long serialVersionUID = -5470478904738139112L;

    private int availableDiamonds;
    private AvailableResource availableResources;
    /**
     * Craft chance keyed by an int level; SparseIntArray.get returns 0 for a level with no entry
     * rather than failing.
     */
    private SparseIntArray craftChanceByLevel;
    private Relic[] relics;
    /**
     * Relic info keyed by int; SparseArray.get returns null for a missing key, so lookups must
     * check for null.
     */
    private SparseArray<RelicInfo> relicsInfo;
    private int scrap;
    private boolean success;
    private Totem totem;
    /**
     * Returned by getTotemByLevel for levels of 10 and above, while totem covers every lower
     * level.
     */
    private Totem rareTotem;

    public void setScrap(int scrap) {
        this.scrap = scrap;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotem(Totem totem) {
        this.totem = totem;
    }

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public AvailableResource getAvailableResources() {
        return availableResources;
    }

    public SparseIntArray getCraftChanceByLevel() {
        return craftChanceByLevel;
    }

    public Relic[] getRelics() {
        return relics;
    }

    public SparseArray<RelicInfo> getRelicsInfo() {
        return relicsInfo;
    }

    public int getScrap() {
        return scrap;
    }

    /**
     * Example: level 9 returns totem and level 10 returns rareTotem; zero and negative levels also
     * return totem. Either result is null if its setter was never called.
     */
    public Totem getTotemByLevel(int level) {
        // Levels below 10 use the normal totem, the rest the rare one
        if (level < 10) {
            return totem;
        } else {
            return rareTotem;
        }
    }

    public boolean getSuccess() {
        return success;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setAvailableResources(AvailableResource availableResources) {
        this.availableResources = availableResources;
    }

    public void setCraftChanceByLevel(SparseIntArray craftChanceByLevel) {
        this.craftChanceByLevel = craftChanceByLevel;
    }

    public void setRareTotem(Totem rareTotem) {
        this.rareTotem = rareTotem;
    }

    public void setRelics(Relic[] relics) {
        this.relics = relics;
    }

    public void setRelicsInfo(SparseArray<RelicInfo> relicsInfo) {
        this.relicsInfo = relicsInfo;
    }

    /**
     * Resource totals as long, each zero until set. It is a separate type from
     * RelicsEntity.AvailableResource even though the fields are the same, so one cannot be
     * assigned to the other.
     */
    public final static class AvailableResource implements Serializable {

        private static final long serialVersionUID = 2825025279602291105L;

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
     * A count and a long price, both zero until set; Totem.getPurchasePacks returns an array of
     * these.
     */
    public final static class TotemPack implements Serializable {

        private static final long serialVersionUID = 3648365939155092832L;

        private int count;
        private long price;

        public long getPrice() {
            return price;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }
    }
}
