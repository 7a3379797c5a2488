/*
 * Holds the username-change state in fields fixed at construction. The constructor takes all eight
 * values and there are no setters. The class and its getters are final, so no subclass can alter
 * them. Getters expose the diamond balance and price, the current name, the rights flag, the
 * remaining wait time and the status.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class ChangeUsernameEntity extends BaseEntity {

    private long availableDiamonds;
    private int diamondsPrice;
    private String currentUsername;
    private boolean hasRights;
    private long timeLeftToChangeUsername;
    /**
     * A boxed Integer, so unlike the other numbers it can be null. Unboxing a null from
     * getChangeNameStatus into an int throws NullPointerException.
     */
    private Integer changeNameStatus;
    private String oldName;    
    private String newName;

    /**
     * Stores the arguments in the order given with no checks, so null names or a negative time
     * left are kept exactly as passed.
     */
    public ChangeUsernameEntity(long availableDiamonds, int diamondsPrice, String currentUsername, boolean hasRights, long timeLeftToChangeUsername, Integer changeNameStatus, String oldName, String newName) {
        this.availableDiamonds = availableDiamonds;
        this.diamondsPrice = diamondsPrice;
        this.currentUsername = currentUsername;
        this.hasRights = hasRights;
        this.timeLeftToChangeUsername = timeLeftToChangeUsername;
        this.changeNameStatus = changeNameStatus;
        this.oldName = oldName;
        this.newName = newName;
    }

    public final long getAvailableDiamonds() {
        return this.availableDiamonds;
    }

    public final Integer getChangeNameStatus() {
        return this.changeNameStatus;
    }

    public final String getCurrentUsername() {
        return this.currentUsername;
    }

    public final int getDiamondsPrice() {
        return this.diamondsPrice;
    }

    public final boolean getHasRights() {
        return this.hasRights;
    }

    public final long getTimeLeftToChangeUsername() {
        return this.timeLeftToChangeUsername;
    }
}
