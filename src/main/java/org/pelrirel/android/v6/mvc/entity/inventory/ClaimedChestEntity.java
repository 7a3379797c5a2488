/*
 * Carries only a success flag, which isSuccess reports as false until setSuccess(true) is called.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ClaimedChestEntity extends BaseEntity {

    private static final long serialVersionUID = 4610455256430117716L;

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
