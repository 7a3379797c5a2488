/*
 * Adapts a Play Billing SkuDetails to the app's ProductDetails interface by passing the price and
 * SKU straight through.
 */
package app.billing.google;

import com.android.billingclient.api.SkuDetails;

import app.billing.ProductDetails;

public final class ProductDetailsWrapper implements ProductDetails {

    public final SkuDetails skuDetails;

    public ProductDetailsWrapper(SkuDetails details) {
        skuDetails = details;
    }

    @Override
    public String getPrice() {
        // The store's formatted price string, not a numeric amount.
        String price = skuDetails.getPrice();
        return price;
    }

    @Override
    public String getSku() {
        final String sku = skuDetails.getSku();
        return sku;
    }
}
