/*
 * Holds a single success flag for a request result, read through getSuccess rather than an
 * is-style getter.
 */
package org.pelrirel.android.v6.mvc.entity.common;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RequestResultEntity extends BaseEntity {

    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
