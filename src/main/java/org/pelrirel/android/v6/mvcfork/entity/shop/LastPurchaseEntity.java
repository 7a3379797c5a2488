/*
 * Abstract base shared by the shop entities in this package, adding a list of ImperialItem for the
 * last purchase on top of BaseEntity. The list reference is stored and returned as is, and it
 * stays null until it is set.
 */
package org.pelrirel.android.v6.mvcfork.entity.shop;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public abstract class LastPurchaseEntity extends BaseEntity {

    private static final long serialVersionUID = 1546819849834245197L;
    private ArrayList<ImperialItem> lastPurchase;

    public ArrayList<ImperialItem> getLastPurchase() {
        return lastPurchase;
    }

    public void setLastPurchase(ArrayList<ImperialItem> lastPurchase) {
        this.lastPurchase = lastPurchase;
    }

}
