/*
 * Holds eight ImperialItem arrays: amry, battle, meldeNor, items, other, resource, timed and
 * newItems, each set and read on its own through a getter and setter pair. The arrays are stored
 * by reference, and any array that was never set reads as null.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InventoryItemsTabEntity extends BaseEntity {

    private static final long serialVersionUID = -9046657522320802939L;

    /**
     * ImperialItem equality uses only itemId, so entries with the same itemId in different arrays
     * here compare as equal even when their other fields differ.
     */
    private ImperialItem[] amry;
    private ImperialItem[] battle;
    private ImperialItem[] meldeNor;
    private ImperialItem[] items;
    private ImperialItem[] other;
    private ImperialItem[] resource;
    private ImperialItem[] timed;
    private ImperialItem[] newItems;

    public void setResource(ImperialItem[] resource) {
        this.resource = resource;
    }

    public void setTimed(ImperialItem[] timed) {
        this.timed = timed;
    }

    public ImperialItem[] getAmry() {
        return amry;
    }

    public ImperialItem[] getBattle() {
        return battle;
    }

    public ImperialItem[] getMeldeNor() {
        return meldeNor;
    }

    public ImperialItem[] getItems() {
        return items;
    }

    public ImperialItem[] getNewItems() {
        return newItems;
    }

    public ImperialItem[] getOther() {
        return other;
    }

    public ImperialItem[] getResource() {
        return resource;
    }

    public ImperialItem[] getTimed() {
        return timed;
    }

    public void setAmry(ImperialItem[] amry) {
        this.amry = amry;
    }

    public void setBattle(ImperialItem[] battle) {
        this.battle = battle;
    }

    public void setMeldeNor(ImperialItem[] meldeNor) {
        this.meldeNor = meldeNor;
    }

    public void setItems(ImperialItem[] items) {
        this.items = items;
    }

    public void setNewItems(ImperialItem[] newItems) {
        this.newItems = newItems;
    }

    public void setOther(ImperialItem[] other) {
        this.other = other;
    }
}
