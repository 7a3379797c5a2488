/*
 * SKU and display price of a store product, as cached by BillingProvider.
 */
package app.billing;

public interface ProductDetails {
    String getSku();

    String getPrice();
}
