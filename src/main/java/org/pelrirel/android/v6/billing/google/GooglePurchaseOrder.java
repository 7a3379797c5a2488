/*
 * Wraps a Play billing Purchase together with its display price, its price in micros and its
 * currency code, and getPurchase hands back the wrapped Purchase. The field initializers 0 and ""
 * are overwritten by the only constructor, so whatever the caller passes, null included, is what
 * the getters return.
 */
package org.pelrirel.android.v6.billing.google;

import com.android.vending.billing.Purchase;

import app.billing.PurchaseWrapper;

public class GooglePurchaseOrder implements PurchaseWrapper<Purchase> {

    private Purchase purchase;
    private String price;
    private long priceInMicros = 0;
    private String currencyCode = "";

    public GooglePurchaseOrder(Purchase purchase, String price, long priceInMicros, String currencyCode) {
        this.purchase = purchase;
        this.price = price;
        this.priceInMicros = priceInMicros;
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceInMicros() {
        return priceInMicros;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPriceInMicros(long priceInMicros) {
        this.priceInMicros = priceInMicros;
    }

    @Override
    public Purchase getPurchase() {
        return purchase;
    }

}
