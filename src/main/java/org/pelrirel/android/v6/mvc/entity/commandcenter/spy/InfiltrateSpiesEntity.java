/*
 * Carries the single success flag of an infiltration request, false until set.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InfiltrateSpiesEntity extends BaseEntity {
    private boolean isSuccessfull;

    public boolean isSuccessfull() {
        return isSuccessfull;
    }

    public void setSuccessfull(boolean isSuccessfull) {
        this.isSuccessfull = isSuccessfull;
    }

}
