/*
 * Gives access to a store purchase of type P; BillingProvider casts it to the store's Purchase.
 */
package app.billing;

public interface PurchaseWrapper<P> {
    P getPurchase();
}
