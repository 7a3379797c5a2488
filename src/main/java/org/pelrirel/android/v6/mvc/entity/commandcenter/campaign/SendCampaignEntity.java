/*
 * Carries one boolean outcome on top of BaseEntity; success stays false until setSuccess stores
 * true.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.campaign;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SendCampaignEntity extends BaseEntity {

    private static final long serialVersionUID = -8651578487588322055L;

    private boolean success;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
