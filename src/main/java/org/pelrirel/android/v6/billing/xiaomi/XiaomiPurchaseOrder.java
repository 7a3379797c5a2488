/*
 * Uses the raw PurchaseWrapper type and returns null from getPurchase, so callers read the order
 * id and uid fields directly.
 */
package org.pelrirel.android.v6.billing.xiaomi;

import app.billing.PurchaseWrapper;

public class XiaomiPurchaseOrder implements PurchaseWrapper {

    public String cpOrderId;
    public String uid;

    public XiaomiPurchaseOrder(String cpOrderId, String uid) {
        this.cpOrderId = cpOrderId;
        this.uid = uid;
    }

    @Override
    public Object getPurchase() {
        return null;
    }
}
