/*
 * Receives inventory and consume results from the billing client for one special-offer screen and
 * writes them into that fragment. When inventory loads, it looks up the offer's product and its
 * original product by id. It shows their prices, stores the parsed real price on the offer entity,
 * shows or hides the footer and clears the loading state. Consume results only clear loading, and
 * inventory errors show an error dialog. Every callback reads the fragment's view and model at the
 * moment the billing client answers.
 */
package app.specialoffers.ui;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import app.ui.helpers.ViewHolders;
import app.ui.list.AbstractView;

import java.io.Serializable;
import java.util.Map;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity;

/**
 * Holds only the fragment passed in. refreshContent creates one instance per refresh and hands it
 * to both the setup listener and the direct inventory query.
 */
public final class OfferInventoryCallback extends BillingClient2.InventoryListener {
    public final SpecialOfferFragment fragment;

    public OfferInventoryCallback(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onConsumeDone() {
        // Consume success and consume failure end the same way: the loading flag is cleared and
        // the fragment redraws its loading state.
        SpecialOfferFragment specialOfferFragment = this.fragment;
        specialOfferFragment.loading = false;
        specialOfferFragment.updateLoadingState();
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onConsumeFailed(String str) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        specialOfferFragment.loading = false;
        specialOfferFragment.updateLoadingState();
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onInventoryError(String str) {
        SpecialOfferFragment.showErrorDialog(this.fragment, str);
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onInventoryLoaded(Map<String, ProductDetails> map) {
        try {
            // The map is keyed by product id. If the offer product is missing, the footer is
            // hidden instead of a price being shown.
            ProductDetails productDetails = map.get(this.fragment.model.getPackageId());
            if (productDetails != null) {
                ((TextView) this.fragment.getView().findViewById(R.id.price)).setText(productDetails.getPrice());
                // The parsed price is kept on the entity so the buy click can send it with the
                // purchase intention.
                PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(productDetails);
                Serializable model = this.fragment.model;
                if (model != null) {
                    ((SpecialOfferEntity) model).setRealPrice(realPrice);
                }
                this.fragment.showFooter();
            } else {
                this.fragment.hideFooter();
            }
            // The original product's price, when found, goes into the old-price text. A missing
            // entry leaves that text untouched.
            String originalPackageId = this.fragment.model.getOriginalPackageId();
            if (originalPackageId != null) {
                Fragment fragment2 = this.fragment;
                ProductDetails productDetails2 = map.get(originalPackageId);
                if (productDetails2 != null) {
                    ((TextView) fragment2.getView().findViewById(R.id.old_price)).setText(productDetails2.getPrice());
                }
            }
            AbstractView abstractView = this.fragment;
            abstractView.loading = false;
            abstractView.updateLoadingState();
            // The price animation waits until the old-price layout has a measured size. When the
            // fragment has no view, null is passed instead.
            ViewHolders.whenSizeKnown(this.fragment.getView() == null ? null : this.fragment.getView().findViewById(R.id.old_price_layout), new PriceAnimationListener(this.fragment));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
