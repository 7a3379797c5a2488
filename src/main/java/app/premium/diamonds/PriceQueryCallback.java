/*
 * Receives store results for the compact diamond fragment's product query and matches them against
 * the server's package list. Store prices are copied onto each known package, including an
 * optional crossed-out price. Packages the store does not know are removed from the fragment's
 * skuList and from the array given to the adapter. The loading flag is then cleared and the
 * loading state redrawn; both consume callbacks do the same, and an inventory error shows an error
 * dialog.
 */
package app.premium.diamonds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public class PriceQueryCallback extends BillingClient2.InventoryListener {

    public final PremiumBuyDiamondsCompactFragment fragment;

    public PriceQueryCallback(PremiumBuyDiamondsCompactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInventoryLoaded(Map<String, ProductDetails> skus) {
        try {
            PremiumBuyDiamondsCompactFragment.updatePromotion(fragment);
            PremiumBuyDiamondsEntity.PackagesItem[] packages = fragment.model.getPackages();
            // A separate list is filtered, so the loop can walk the original array while entries
            // are removed.
            ArrayList<PremiumBuyDiamondsEntity.PackagesItem> adapterList =
                    new ArrayList<>(Arrays.asList(packages));

            // Packages unknown to the store are dropped from the list
            for (PremiumBuyDiamondsEntity.PackagesItem item : packages) {
                if (item != null) {
                    String id = item.getSkuId();
                    ProductDetails pd = skus.get(id);
                    if (pd != null) {
                        item.setDisplayPrice(pd.getPrice());
                        // getRealPrice yields a value and currency pair, the same data
                        // PurchaseCallbacks uses for revenue logging.
                        item.setRealPrice(BillingProvider.getRealPrice(pd));

                    } else {
                        fragment.skuList.remove(id);
                        adapterList.remove(item);
                    }

                    // When the scratched id has no store entry, the package keeps its existing
                    // scratched display price.
                    pd = skus.get(item.getScratchedId());
                    if (pd != null) {
                        item.setScratchedDisplayPrice(pd.getPrice());
                    }
                }
            }

            PremiumBuyDiamondsEntity.PackagesItem[] fp =
                    adapterList.toArray(new PremiumBuyDiamondsEntity.PackagesItem[0]);
            PremiumBuyDiamondsCompactFragment.PackAdapter adapter = fragment.packsAdapter;
            adapter.packages = fp;
            adapter.notifyDataSetChanged();

            fragment.loading = false;
            fragment.updateLoadingState();
        } catch (Exception exception) {
            // Any exception skips the two lines above that clear the loading flag, so loading
            // stays set.
            exception.printStackTrace();
        }
    }

    @Override
    public void onInventoryError(String error) {
        PremiumBuyDiamondsCompactFragment.showErrorDialog(fragment, error);
    }

    @Override
    public void onConsumeDone() {
        fragment.loading = false;
        fragment.updateLoadingState();
    }

    @Override
    public void onConsumeFailed(String error) {
        fragment.loading = false;
        fragment.updateLoadingState();
    }

}
