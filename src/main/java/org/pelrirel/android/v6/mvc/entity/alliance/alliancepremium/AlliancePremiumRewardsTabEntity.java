/*
 * Mutable holder for a rewards tab: a claimed flag, one army item, and arrays of item and resource
 * rewards, each written and read through plain accessors. Unlike the other tab entities it defines
 * no equals or hashCode, so instances compare by identity.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class AlliancePremiumRewardsTabEntity extends BaseEntity {

    /**
     * Boxed Boolean, so null stays a third state, distinct from false, until setIsClaimed is
     * called.
     */
    private Boolean isClaimed;
    private ImperialItem army;
    private ImperialItem[] items;
    private ImperialItem[] resources;

    public final ImperialItem getArmy() {
        return army;
    }

    public final ImperialItem[] getItems() {
        return items;
    }

    public final ImperialItem[] getResources() {
        return resources;
    }


    public final Boolean getIsClaimed() {
        return isClaimed;
    }

    public final void setArmy(ImperialItem army) {
        this.army = army;
    }

    public final void setIsClaimed(Boolean isClaimed) {
        this.isClaimed = isClaimed;
    }

    public final void setItems(ImperialItem[] items) {
        this.items = items;
    }

    public final void setResources(ImperialItem[] resources) {
        this.resources = resources;
    }
}
