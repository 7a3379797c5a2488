/*
 * Holds a single success flag for a forgot-password request, false until setSuccess is called;
 * nothing else is stored.
 */
package org.pelrirel.android.v6.mvc.entity.login;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginForgotPasswordEntity extends BaseEntity {
    private static final long serialVersionUID = -5626487730721127941L;
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
