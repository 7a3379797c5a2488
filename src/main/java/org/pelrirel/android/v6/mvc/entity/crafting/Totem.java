/*
 * Describes a totem: a count, a craft chance, a name, two description strings and the packs it can
 * be bought in. CraftingEntity holds a normal and a rare instance and returns one of them by level
 * through getTotemByLevel.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import java.io.Serializable;

public class Totem implements Serializable {

    private static final long serialVersionUID = 5966649312550100119L;

    private int count;
    /**
     * A single int chance per totem; CraftingEntity also keeps per-level chances in a
     * SparseIntArray, and nothing here ties the two values together.
     */
    private int craftChance;
    private String description;
    private String description2;
    private String name;
    /**
     * Uses the TotemPack type nested in CraftingEntity, so this class depends on that one; the
     * array stays null until setPurchasePacks is called.
     */
    private CraftingEntity.TotemPack[] purchasePacks;

    public int getCraftChance() {
        return craftChance;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription2() {
        return description2;
    }

    public CraftingEntity.TotemPack[] getPurchasePacks() {
        return purchasePacks;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCraftChance(int craftChance) {
        this.craftChance = craftChance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchasePacks(CraftingEntity.TotemPack[] purchasePacks) {
        this.purchasePacks = purchasePacks;
    }
}
