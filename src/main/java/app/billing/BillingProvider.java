/*
 * Base for store billing clients that caches product details by SKU and leaves the store calls to
 * subclasses through queryInventoryInternal and purchaseInternal. setUp creates the empty cache
 * and dispose drops it, and isSetUp checks only that the cache exists, so queryInventory and
 * purchase return without any callback unless setUp ran first. Queried details are merged into the
 * cache as they arrive, letting purchase skip a query for known SKUs. requestPurchase sends a
 * purchase to the server and turns the returned status into listener calls.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.android.vending.billing.Purchase;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.billing.google.ProductDetailsWrapper;
import app.ui.helpers.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.BillingStatusEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.json.JSONObject;

public abstract class BillingProvider<O extends PurchaseWrapper>  implements BillingClient2 {

    private static String TAG = AppUtils.getSimpleClassName(BillingProvider.class);

    /**
     * Cache of details from every successful query, keyed by SKU; null means not set up or
     * disposed.
     */
    private Map<String, ProductDetails> mQueriedProductDetails;
    private int providerId;

    public BillingProvider(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public void setUp(Context context, SetupListener listener) {
        // A fresh map, so setting up again after dispose starts with an empty cache; the base
        // setUp reports only onSetupDone.
        mQueriedProductDetails = new HashMap<>();
        if (listener != null) {
            listener.onSetupDone();
        }
    }

    @Override
    public boolean isSetUp(){
        return (mQueriedProductDetails != null);
    }

    @Override
    public void dispose(DisposeListener listener) {
        mQueriedProductDetails = null;
        if (listener != null) {
            listener.onDisposed();
        }
    }

    @Override
    public final void queryInventory(final List<String> skus, final boolean querySkuDetails,
                                     final InventoryListener listener) {
        // Returns silently when not set up: the listener gets neither a result nor an error.
        if (!isSetUp()) {
            return;
        }
        // Wraps the caller's listener so results land in the cache before being passed on, and
        // forwards the other three callbacks unchanged.
        queryInventoryInternal(skus, querySkuDetails, new InventoryListener() {
            @Override
            public void onInventoryLoaded(Map<String, ProductDetails> inventory) {
                // The cache is checked again because dispose may have cleared it while the query
                // ran; a null inventory is still forwarded.
                if (mQueriedProductDetails != null && inventory != null) {
                    mQueriedProductDetails.putAll(inventory);
                }
                if (listener != null) {
                    listener.onInventoryLoaded(inventory);
                }
            }

            @Override
            public void onInventoryError(String errorMessage) {
                if (listener != null) {
                    listener.onInventoryError(errorMessage);
                }
            }

            @Override
            public void onConsumeDone() {
                if (listener != null) {
                    listener.onConsumeDone();
                }
            }

            @Override
            public void onConsumeFailed(String errorMessage) {
                if (listener != null) {
                    listener.onConsumeFailed(errorMessage);
                }
            }
        });
    }

    @Override
    public final void purchase(final String sku, final String additionalData,
                               final Activity activity, final int requestCode,
                               final boolean consume, final PurchaseListener listener) {
        if (!isSetUp()) {
            return;
        }

        // Example: after a query that loaded "gold", purchase("gold", ...) finds it here and goes
        // straight to purchaseInternal; an unknown SKU first triggers a one-item query.
        final ProductDetails skuDetails = mQueriedProductDetails.get(sku);

        if (skuDetails == null) {
            queryInventory(Arrays.asList(sku), false, new InventoryListener() {
                @Override
                public void onInventoryLoaded(Map<String, ProductDetails> skuDetailsMap) {
                    // The map's entry for this SKU goes to purchaseInternal; an empty or null
                    // result throws IllegalArgumentException inside the callback.
                    if (skuDetailsMap != null && skuDetailsMap.size() > 0) {
                        purchaseInternal(skuDetailsMap.get(sku), additionalData, activity,
                                requestCode, consume, listener);
                    } else {
                        throw new IllegalArgumentException("Failed to find product with sku: " + sku);
                    }
                }

                @Override
                public void onInventoryError(String errorMessage) {
                    // A failed lookup is reported as a purchase failure with the activity's
                    // localized service error text.
                    listener.onPurchaseFailed(activity.getString(R.string.service_call_failed));
                }
            });
        } else {
            purchaseInternal(skuDetails, additionalData, activity, requestCode, consume, listener);
        }
    }

    /**
     * No consumption happens in the base class: each of these three methods reports onConsumeDone
     * at once and can be overridden by a subclass.
     */
    public void consumeInventoryItem(String sku, InventoryListener listener) {
        if (listener != null) {
            listener.onConsumeDone();
        }
    }

    public void consumeInventoryItems(List<String> skus, InventoryListener listener) {
        if (listener != null) {
            listener.onConsumeDone();
        }
    }

    public void consumePurchaseOrder(O gPurchase, ConsumeListener listener,
                                     boolean skipOrderConsume) {
        if (listener != null) {
            listener.onConsumeDone();
        }
    }

    public int getProviderId() {
        return providerId;
    }

    /**
     * Null before setUp, after dispose, or for a SKU never queried.
     */
    public ProductDetails getProductDetails(String sku) {
        return mQueriedProductDetails == null ? null : mQueriedProductDetails.get(sku);
    }

    public static PremiumMainAsyncService.RealPrice getRealPrice(ProductDetails productDetails) {
        return getRealPriceDefault(productDetails);
    }

    @Nullable
    private static PremiumMainAsyncService.RealPrice getRealPriceDefault(ProductDetails productDetails) {
        PremiumMainAsyncService.RealPrice realPrice = null;
        if (productDetails == null) return null;
        String details = ((ProductDetailsWrapper) productDetails).skuDetails.getOriginalJson();
        try {
            final JSONObject jsonObject = new JSONObject(details);
            long priceAmount = jsonObject.has("price_amount_micros") ?
                    jsonObject.getLong("price_amount_micros") : 0;
            String priceCurrencyCode = jsonObject.has("price_currency_code") ?
                    jsonObject.getString("price_currency_code") : null;
            if (priceAmount > 0 && priceCurrencyCode != null) {
                PremiumMainAsyncService.RealPrice price = new PremiumMainAsyncService.RealPrice();
                price.setCurrency(priceCurrencyCode);
                double priceAmountInteger = priceAmount;
                double value = priceAmountInteger / 1000000d;
                price.setValue(value);
                realPrice = price;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realPrice;
    }

    /**
     * Sends the purchase with providerId to the server through PremiumMainAsyncService and maps
     * the returned BillingStatusEntity to listener calls; every listener call in the callback is
     * null-checked, so a null listener only skips notifications.
     */
    public void requestPurchase(O gPurchase, boolean skipOrderRequest, PurchaseListener
            listener) {

        final PurchaseListener fListener = listener;
        final boolean fSkipOrderRequest = skipOrderRequest;
        final O fPurchase = gPurchase;
        AbstractAsyncServiceCallback abstractAsyncServiceCallback = new AbstractAsyncServiceCallback(
                null) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                BillingStatusEntity status = (BillingStatusEntity) result;
                BillingStatusEntity.StatusCode resultCode =
                        status.getStatusCode();
                // A missing status code is handled as STATUS_ERROR, by whichever case matches that
                // constant's ordinal; an ordinal with no case produces no listener call.
                if (resultCode == null) {
                    resultCode = BillingStatusEntity.StatusCode.STATUS_ERROR;
                }
                // cases are the ordinals of the status code
                switch (resultCode.ordinal()) {
                    // Ordinal 0 reports success with the cached details for the purchase's SKU,
                    // null if that SKU was never queried, then continues into the done handling of
                    // ordinal 3; the wrapped purchase must be the store's Purchase type or the
                    // cast throws.
                    case 0:
                        if (fListener != null) {
                            final Purchase googlePurchase = (Purchase)
                                    fPurchase.
                                            getPurchase();
                            final ProductDetails details =
                                    getProductDetails(googlePurchase.getSku());
                            fListener.onPurchaseSuccess(details);
                        }
                        // falls through
                    case 3:
                        if (fListener != null) {
                            fListener.onPurchaseDone();
                        }
                        // Only when skipOrderRequest was set is the purchase consumed here, with
                        // skipOrderConsume false.
                        if (fSkipOrderRequest) {
                            consumePurchaseOrder(fPurchase, fListener, false);
                        }
                        break;
                    case 1:
                        if (fListener != null) {
                            fListener.onPurchaseFailed("Purchase failed! Please contact our support in order to resolve the issue.");
                        }
                        break;
                    case 2:
                        // Ordinal 2 sends the same purchase again with the same flag and listener
                        // as a new async request, and repeats for as long as the server answers
                        // with that status.
                        requestPurchase(fPurchase, fSkipOrderRequest, fListener);
                        break;
                    case 4:
                        if (fListener != null) {
                            fListener.onPurchaseDone();
                        }
                        if (fSkipOrderRequest) {
                            // Same as ordinal 3 except consumePurchaseOrder is told to skip the
                            // order consume.
                            consumePurchaseOrder(fPurchase, fListener, true);
                        }
                        break;
                }
            }
        };
        PremiumMainAsyncService premiumMainAsyncService =
                AsyncServiceFactory.createAsyncService(PremiumMainAsyncService
                        .class, abstractAsyncServiceCallback);
        premiumMainAsyncService.sendPurchase(providerId, gPurchase);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false means this base class never claims an activity result.
        return false;
    }

    /**
     * Must report through the given listener; queryInventory passes a wrapper whose
     * onInventoryLoaded fills the cache.
     */
    public abstract void queryInventoryInternal(List<String> skus, boolean querySkuDetails,
                                                InventoryListener listener);

    public abstract void purchaseInternal(ProductDetails details, String additionalData,
                                          Activity activity, int requestCode, boolean consume,
                                          PurchaseListener listener);

}
