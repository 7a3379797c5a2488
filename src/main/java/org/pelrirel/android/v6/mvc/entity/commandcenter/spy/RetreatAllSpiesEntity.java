/*
 * Carries the success flag of a request to pull back all spies; it stays false until setSuccess is
 * called with true.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RetreatAllSpiesEntity extends BaseEntity {
    private static final long serialVersionUID = -8741143015586081495L;
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
