/*
 * Pairs an array of ImperialItem with an int count of available diamonds; the array is stored and
 * returned by reference, and availableDiamonds reads as 0 until set.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ImperialItemsBaseEntity extends BaseEntity {

    private int availableDiamonds;

    private ImperialItem[] imperialItems;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public ImperialItem[] getImperialItems() {
        return imperialItems;
    }

    public void setImperialItems(ImperialItem[] imperialItems) {
        this.imperialItems = imperialItems;
    }
}
