package org.pelrirel.android.v6.mvc.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply to a purchase sent for checking: its status code, null when the server sends none.
 */
public class BillingStatusEntity extends BaseEntity {
    private StatusCode statusCode;

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The server's status values 1 to 4, in this order.
     */
    public enum StatusCode {
        STATUS_OK, STATUS_ERROR, STATUS_TRY_AGAIN, STATUS_ALREADY_GIVEN
    }
}
