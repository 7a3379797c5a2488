/*
 * Implements PurchaseWrapper for String purchases; getPurchase returns a non-null empty String.
 */
package org.pelrirel.android.v6.billing.naranya;

import app.billing.PurchaseWrapper;

public class NaranyaPurchaseOrder implements PurchaseWrapper<String> {
    @Override
    public String getPurchase() {
        return "";
    }
}
