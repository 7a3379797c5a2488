/*
 * Shows the offer screen as a list and sells its single offer through in-app billing. onCreate
 * creates the billing client and initUi attaches a ValdaRixAdapter. refreshContent passes the
 * model to the adapter; if the offer has a package id, it sets the loading flag and fetches the
 * price, setting up billing first if needed. A click sends a purchase intention when a real price
 * is known and then starts the purchase. The listener classes update the loading flag, the adapter
 * and the offer from billing callbacks.
 */
package app.valdarix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.specialOffers.SpecialOfferAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.valdarix.ValdaRixEntity;

import app.base.BaseController;
import app.billing.BillingClient2;
import app.analytics.AppsFlyerTracker;
import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import era.pass.ValdaRixOffer;

public final class ValdaRixFragment extends AbstractView<ValdaRixEntity, BaseController> implements View.OnClickListener {
    /**
     * Created in onCreate; every use in this file and in the listeners checks it for null first.
     */
    public BillingClient2 billingHelper;

    /**
     * Created in initUi; refreshContent and InventoryQueryListener use it without a null check, so
     * initUi must run first.
     */
    public ValdaRixAdapter adapter;

    @Override // app.ui.list.AbstractView
    public boolean isRefreshable() {
        return false;
    }

    @Override // app.ui.list.AbstractView
    public boolean canGoBack() {
        return false;
    }

    @Override // app.ui.list.AbstractView
    public int getLayoutId() {
        return R.layout.view_era_pass;
    }

    @Override // app.ui.list.AbstractView
    public String getTitle() {
        return getString(R.string.title_era_pass);
    }

    @Override // app.ui.list.AbstractView
    public void onActivityResult(int i, int i2, Intent intent) {
        BillingClient2 billingClient2 = this.billingHelper;
        // A null client makes the left side null, which is not TRUE; the superclass handler runs
        // only when the client reports that it handled the result.
        if (Intrinsics.areEqual(billingClient2 != null ? Boolean.valueOf(billingClient2.handleActivityResult(i, i2, intent)) : null, Boolean.TRUE)) {
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override // app.ui.list.AbstractView
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int storeIndex = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        // The payment provider id of the POCKET_KINGDOMS_MBC store selects the billing client.
        this.billingHelper = AppUtils.createPanelForType(store.getPaymentProviderId());
    }

    @Override // app.ui.list.AbstractView
    public void initUi(View view) {
        clearFooterPadding();
        ((RecyclerView) view.findViewById(R.id.era_pass_list)).setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.adapter = new ValdaRixAdapter(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.era_pass_list);
        ValdaRixAdapter valdaRixAdapter = this.adapter;
        // The item animator is removed below, so InventoryQueryListener's row refresh for the
        // price appears without a change animation.
        recyclerView.setAdapter(valdaRixAdapter);
        ((RecyclerView) view.findViewById(R.id.era_pass_list)).setHasFixedSize(true);
        ((RecyclerView) view.findViewById(R.id.era_pass_list)).setItemAnimator(null);
    }

    @Override // app.ui.list.AbstractView
    public void refreshContent() {
        ValdaRixAdapter valdaRixAdapter = this.adapter;
        // The model goes to the adapter before the price lookup, so the list draws at once and the
        // price fills in later.
        valdaRixAdapter.valdaRix = this.model;
        this.adapter.notifyDataSetChanged();
        ValdaRixEntity model = this.model;
        ValdaRixOffer offer = model != null ? model.getOffer() : null;
        if (offer != null) {
            String productId = offer.packageId;
            if (productId != null) {
                boolean needsSetUp = false;
                // Loading is set before either path; the setup and inventory listeners clear it.
                // If billingHelper is null, no query starts and loading stays set.
                this.loading = true;
                updateLoadingState();
                InventoryQueryListener inventoryQueryListener = new InventoryQueryListener(productId, this);
                BillingClient2 billingClient2 = this.billingHelper;
                // Setup is needed only for an existing client that reports it is not set up; a
                // null client leaves needsSetUp false.
                if (billingClient2 != null && !billingClient2.isSetUp()) {
                    needsSetUp = true;
                }
                // billing has to be set up before the offer's price can be queried
                if (needsSetUp) {
                    BillingClient2 setUpClient = this.billingHelper;
                    if (setUpClient != null) {
                        // The setup listener carries the inventory listener and runs the same
                        // query once setup succeeds.
                        setUpClient.setUp(getActivity(), new BillingSetupListener(this, inventoryQueryListener));
                        return;
                    }
                    return;
                }
                BillingClient2 queryClient = this.billingHelper;
                if (queryClient != null) {
                    ValdaRixEntity currentModel = this.model;
                    ValdaRixOffer currentOffer = currentModel != null ? currentModel.getOffer() : null;
                    // The package id is read from the model again; it matches productId unless the
                    // model changed in between.
                    queryClient.queryInventory(new ArrayList<>(Arrays.asList(currentOffer != null ? currentOffer.packageId : null)), true, inventoryQueryListener);
                }
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The model and its offer are used without checks, so a click requires refreshContent to
        // have had a model with an offer.
        String intention = this.model.getOffer().intentionId;
        PremiumMainAsyncService.RealPrice realPrice = this.model.getOffer().realPrice;
        // realPrice is set by InventoryQueryListener once a price loads; before that no intention
        // is sent, but the purchase below still starts.
        if (realPrice != null) {
            AppsFlyerTracker.logEvent("PurchaseIntention", null);
            AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService.class, null).sendIntention(intention, true, realPrice);
        }
        BillingClient2 billingClient2 = this.billingHelper;
        if (billingClient2 != null) {
            ValdaRixOffer offer = this.model.getOffer();
            // The offer's intention id is passed with the package id, and PurchaseListener handles
            // every outcome.
            billingClient2.purchase(offer.packageId, this.model.getOffer().intentionId, getActivity(), 25857, true, new PurchaseListener(this));
        }
    }

    /**
     * Used by InventoryQueryListener and PurchaseListener for billing errors. Dismissing the
     * dialog re-enables the layout and leaves the view open, unlike the setup error dialog, which
     * closes it.
     */
    public static final void showErrorDialog(final ValdaRixFragment valdaRixFragment, String message) {
        ButtonDialog newErrorDialog = AppUtils.newErrorDialog(message);
        ErrorDialogDismissListener errorDialogDismissListener = new ErrorDialogDismissListener(valdaRixFragment);
        newErrorDialog.dismissListeners.add(errorDialogDismissListener);
        newErrorDialog.show(valdaRixFragment.getCallbackFragmentManager(), "error_dialog");
    }
}
