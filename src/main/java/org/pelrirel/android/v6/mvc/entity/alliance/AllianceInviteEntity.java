/*
 * Extends the player search entity with a success flag, which stays false until setSuccess is
 * called.
 */
package org.pelrirel.android.v6.mvc.entity.alliance;

import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

public class AllianceInviteEntity extends SearchPlayerEntity {
    private static final long serialVersionUID = -5817727639368271393L;
    private boolean success;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
