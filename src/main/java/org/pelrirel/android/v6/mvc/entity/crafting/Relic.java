/*
 * Describes a relic by type and level, along with a count, craft and scrap costs, a scrap amount,
 * favor and a float bonus. equals and hashCode use only type and level. Two relics that differ
 * only in count or cost therefore compare equal and count as one key in hash-based collections.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import java.io.Serializable;

public class Relic implements Serializable {

    private static final long serialVersionUID = 6308394488552873497L;

    private int count;
    private long craftCost;
    private int favor;
    private float bonus;
    private int level;
    private int scrapAmount;
    private int scrapCost;
    private int type;

    public long getCraftCost() {
        return craftCost;
    }

    public int getFavor() {
        return favor;
    }

    public int getScrapAmount() {
        return scrapAmount;
    }

    public int getScrapCost() {
        return scrapCost;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also accepts subclasses of Relic, which are then compared by the same two
        // fields.
        if (null != o && o instanceof Relic) {
            Relic relic = (Relic) o;
            if (type == relic.type && level == relic.level) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, which keeps the two methods consistent. Example:
        // type 2, level 3 gives 31*2+3 = 65. Different pairs can share a hash: type 1, level 0 and
        // type 0, level 31 both give 31, and equals then tells them apart.
        return 31 * type + level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCraftCost(long craftCost) {
        this.craftCost = craftCost;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public void setFavor(int favor) {
        this.favor = favor;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScrapAmount(int scrapAmount) {
        this.scrapAmount = scrapAmount;
    }

    public void setScrapCost(int scrapCost) {
        this.scrapCost = scrapCost;
    }

    public void setType(int type) {
        this.type = type;
    }
}
