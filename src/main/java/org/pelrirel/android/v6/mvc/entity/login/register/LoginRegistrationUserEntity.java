/*
 * Holds two independent flags for a registration user step, isUsed and success; both default to
 * false and neither setter changes the other.
 */
package org.pelrirel.android.v6.mvc.entity.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginRegistrationUserEntity extends BaseEntity {

    private static final long serialVersionUID = 4172005443501508150L;
    private boolean isUsed;
    private boolean success;

    public boolean isUsed() {
        return isUsed;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
