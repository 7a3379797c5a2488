/*
 * Reports a redeem outcome as a success flag and a message string; success is false and message
 * null until set.
 */
package org.pelrirel.android.v6.mvcfork.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RedeemEntity extends BaseEntity {
    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
