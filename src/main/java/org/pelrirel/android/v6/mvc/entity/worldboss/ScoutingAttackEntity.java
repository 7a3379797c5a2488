/*
 * Holds the data for a scouting attack: the spies as an ArmyItem, a minimum spy count, gold, a set
 * of items, the player's available diamonds, and the diamond cost of ending early along with
 * whether that is allowed. Values arrive through setters and are read back through getters. The
 * minimum spy count is the one value that can be set but not read back here.
 */
package org.pelrirel.android.v6.mvc.entity.worldboss;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ScoutingAttackEntity extends BaseEntity {

    private static final long serialVersionUID = -2486063908999973292L;
    private ArmyItem spies;
    private int minSpiesCount;
    /**
     * A long, so gold totals beyond the int range are stored without overflow.
     */
    private long gold;
    private ImperialItem[] ioItems;
    private int availableDiamonds;
    /**
     * The cost and availableDiamonds are separate ints with no link between them. Comparing them,
     * for example a cost of 50 against 40 available, is up to callers together with canFastEnd.
     */
    private int fastEndDiamondCost;
    private boolean canFastEnd;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public int getFastEndDiamondCost() {
        return fastEndDiamondCost;
    }

    public long getGold() {
        return gold;
    }

    public ArmyItem getSpies() {
        return spies;
    }

    public ImperialItem[] getIoItems() {
        return ioItems;
    }

    public boolean isCanFastEnd() {
        return canFastEnd;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setCanFastEnd(boolean canFastEnd) {
        this.canFastEnd = canFastEnd;
    }

    public void setFastEndDiamondCost(int fastEndDiamondCost) {
        this.fastEndDiamondCost = fastEndDiamondCost;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setIoItems(ImperialItem[] ioItems) {
        this.ioItems = ioItems;
    }

    public void setMinSpiesCount(int minSpiesCount) {
        this.minSpiesCount = minSpiesCount;
    }

    public void setSpies(ArmyItem spies) {
        this.spies = spies;
    }
}
