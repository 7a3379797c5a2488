/*
 * Implements PurchaseWrapper for String purchases, but getPurchase returns null.
 */
package org.pelrirel.android.v6.billing.amazon;

import app.billing.PurchaseWrapper;

public class AmazonPurchaseOrder implements PurchaseWrapper<String> {
    @Override
    public String getPurchase() {
        return null;
    }
}
