/*
 * Holds four resource amounts (wood, iron, gold and stone) as int values, each zero until set. The
 * nested resource classes in the crafting entities hold the same four fields as long, so copying
 * from those into this type needs a narrowing cast.
 */
package org.pelrirel.android.v6.mvc.entity.common;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SimpleResourcesEntity extends BaseEntity {
    private int wood;
    private int iron;
    private int gold;
    private int stone;

    public int getGold() {
        return gold;
    }

    public int getIron() {
        return iron;
    }

    public int getStone() {
        return stone;
    }

    public int getWood() {
        return wood;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIron(int iron) {
        this.iron = iron;
    }

    public void setStone(int stone) {
        this.stone = stone;
    }

    public void setWood(int wood) {
        this.wood = wood;
    }
}
