/*
 * Shows a time-limited offer for a diamond package, with the total split into an amount given now
 * and an amount given later, a countdown and a buy button. initUi binds the views and wires the
 * button. refreshContent fills the numbers from the model, restarts the countdown and loads the
 * price: it either sets up billing first, in which case SetupListener chains into the inventory
 * query, or queries inventory directly, and InventoryListener then stores realPrice and shows it.
 * A buy click sends the purchase intention with whatever realPrice is stored, starts the purchase
 * and leaves the outcome to PurchaseListener.
 */
package app.premium.offer;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.animation.AnimatorSetCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.specialOffer.SpecialOfferAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.analytics.AppsFlyerTracker;
import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import service.extra.SimpleServiceModule;
import app.util.BundleFactory;

public final class DeferredDiamondsFragment extends AbstractView<DeferredDiamondsEntity, SimpleServiceModule> implements CountdownManager.CountdownListener, View.OnClickListener {
    /**
     * Created in onCreate and read by the listener classes through their owner reference; every
     * use is null-checked.
     */
    public BillingClient2 billingHelper;
    public CountdownManager countdownHelper;
    /**
     * Starts true. PurchaseListener.onPurchaseDone sets it to false so onDestroy skips dispose;
     * that listener's consume callbacks dispose the client instead.
     */
    public boolean disposeOnDestroy = true;
    public IOButton buyButton;
    public TextView diamondsLaterView;
    public TextView diamondsNowView;
    public TextView priceView;
    /**
     * Stays null until InventoryListener finds the product in the loaded inventory. onClick passes
     * it on as is, so a click before the inventory arrives sends null.
     */
    public PremiumMainAsyncService.RealPrice realPrice;
    public TextView totalDiamondsView;

    /**
     * Dismissing or cancelling this dialog re-enables the layout through ExitDialogListener and
     * leaves the screen open. Inventory and purchase failures both end up here.
     */
    public static final void showError(DeferredDiamondsFragment deferredDiamondsFragment, String message) {
        Objects.requireNonNull(deferredDiamondsFragment);
        ButtonDialog newErrorDialog = AppUtils.newErrorDialog(message);
        newErrorDialog.dismissListeners.add(new ExitDialogListener(deferredDiamondsFragment));
        newErrorDialog.show(deferredDiamondsFragment.getCallbackFragmentManager(), "error_dialog");
    }

    /**
     * The offer screen closes when its timer runs out, whatever entry id finishes.
     */
    @Override 
    public void onCountdownFinished(int i) {
        closeCurrentView();
    }

    /**
     * A null root view, or a missing child, leaves the matching field null. Later code null-checks
     * each field, so a missing view only skips its own update.
     */
    @Override 
    public void initUi(View view) {
        IOButton iOButton = null;
        this.totalDiamondsView = view == null ? null : (TextView) view.findViewById(R.id.total_diamonds_value);
        TextView diamondsLabel = view == null ? null : (TextView) view.findViewById(R.id.diamonds_string);
        if (diamondsLabel != null) {
            diamondsLabel.setText(getString(R.string.label_diamonds));
        }
        this.diamondsNowView = view == null ? null : (TextView) view.findViewById(R.id.diamonds_now_value);
        TextView takeNowLabel = view == null ? null : (TextView) view.findViewById(R.id.take_now_string);
        if (takeNowLabel != null) {
            takeNowLabel.setText(getString(R.string.take_now));
        }
        this.diamondsLaterView = view == null ? null : (TextView) view.findViewById(R.id.diamonds_later_value);
        this.priceView = view == null ? null : (TextView) view.findViewById(R.id.price_tv);
        if (view != null) {
            iOButton = (IOButton) view.findViewById(R.id.buy_button);
        }
        this.buyButton = iOButton;
        if (iOButton != null) {
            iOButton.setText(getString(R.string.premium_buy_diamonds_buy_button));
        }
        IOButton iOButton2 = this.buyButton;
        if (iOButton2 != null) {
            iOButton2.setOnClickListener(this);
        }

    }

    @Override 
    public void refreshContent() {
        String productId;
        View view = getView();
        // The layout is made visible only here, once the model's values are being filled in.
        LinearLayout linearLayout = view == null ? null : (LinearLayout) view.findViewById(R.id.basic_linear_layout);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        TextView totalDiamondsText = this.totalDiamondsView;
        if (totalDiamondsText != null) {
            totalDiamondsText.setText(NumberUtils.formatObject(Long.valueOf(this.model.getTotalDiamondsValue())));
        }
        TextView diamondsNowText = this.diamondsNowView;
        if (diamondsNowText != null) {
            diamondsNowText.setText(NumberUtils.formatObject(Long.valueOf(this.model.getDiamondsNowValue())));
        }
        TextView diamondsLaterText = this.diamondsLaterView;
        if (diamondsLaterText != null) {
            diamondsLaterText.setText(NumberUtils.formatObject(Long.valueOf(this.model.getDiamondsLaterValue())));
        }
        View view3 = getView();
        TextView takeLaterLabel = view3 == null ? null : (TextView) view3.findViewById(R.id.diamonds_later_string);
        if (takeLaterLabel != null) {
            String string = getString(R.string.take_later);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.take_later)");
            // The take_later text is used as a format string, with the model's days-given value as
            // its argument.
            takeLaterLabel.setText(BundleFactory.format(new Object[]{this.model.getDaysGiven()}, 1, string, "format(format, *args)"));
        }
        View view4 = getView();
        TextView infoLabel = view4 == null ? null : (TextView) view4.findViewById(R.id.info_tv);
        if (infoLabel != null) {
            infoLabel.setText(this.model.getAdditionalInfo());
        }
        CountdownManager countdownManager = this.countdownHelper;
        // Resetting before the new entry is added lets a repeated refresh restart the timer from
        // the model's current time left.
        if (!(countdownManager == null || countdownManager == null)) {
            countdownManager.reset();
        }
        View view5 = getView();
        DeferredDiamondsEntity deferredDiamondsEntity = this.model;
        // A null model gives 0 here. The entry below receives this value times 1000, so 90 becomes
        // 90000.
        long timeLeft = deferredDiamondsEntity == null ? 0L : deferredDiamondsEntity.getTimeLeft();
        // Created lazily on the first refresh, with showDays off, and reused on later refreshes.
        if (this.countdownHelper == null) {
            CountdownManager countdownManager2 = new CountdownManager(this);
            countdownManager2.showDays = false;
            this.countdownHelper = countdownManager2;
        }
        TextView timerView = view5 == null ? null : (DrawableSizeTextView) view5.findViewById(R.id.timer);
        CountdownManager countdownManager3 = this.countdownHelper;
        if (countdownManager3 != null) {
            // If the timer view is missing, the entry gets id 0 and a null view.
            countdownManager3.addEntry(new CountdownManager.Entry2(timeLeft * 1000L, timerView == null ? 0 : timerView.getId(), timerView));
        }
        AlliancePremiumPackage packageInfo = this.model.getPackageInfo();
        // The price is loaded only when the package and its id are present. Otherwise the price
        // label and realPrice stay unset.
        if (packageInfo != null && (productId = packageInfo.getPackageId()) != null) {
            InventoryListener inventoryListener = new InventoryListener(productId, this);
            BillingClient2 billingHelper = this.billingHelper;
            // An existing client that is not yet set up goes through setUp, and SetupListener
            // queries inventory once setup is done. A client that is already set up is queried
            // directly. A null client leads to no action at all.
            if ((billingHelper != null && !billingHelper.isSetUp() ? 1 : 0) != 0) {
                BillingClient2 billingClient2 = this.billingHelper;
                if (billingClient2 != null) {
                    billingClient2.setUp(getActivity(), new SetupListener(this, inventoryListener));
                }
            } else {
                BillingClient2 billingClient22 = this.billingHelper;
                if (billingClient22 != null) {
                    AlliancePremiumPackage packageInfo2 = this.model.getPackageInfo();
                    billingClient22.queryInventory(kotlin.collections.CollectionsKt.listOf(packageInfo2 == null ? null : packageInfo2.getPackageId()), true, inventoryListener);
                }
            }
        }
    }

    @Override 
    public boolean canGoBack() {
        return false;
    }

    @Override 
    public String getTitle() {
        String string = getString(R.string.daily_offer_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.daily_offer_title)");
        return string;
    }

    @Override 
    public int getLayoutId() {
        return R.layout.deferred_diamonds_offer_view;
    }

    /**
     * Only the buy button's id is handled. requireNonNull throws on a null controller before any
     * event is logged or sent. The intention is sent using the package's getIntention value, while
     * the purchase uses its getIntentionId value, together with request code 25857.
     */
    @Override 
    public void onClick(View view) {
        Integer num;
        if (view == null) {
            num = null;
        } else {
            num = view.getId();
        }
        if (num != null && num.intValue() == R.id.buy_button) {
            AlliancePremiumPackage packageInfo = this.model.getPackageInfo();
            if (packageInfo != null) {
                SimpleServiceModule simpleServiceModule = this.controller;
                String intentionId = packageInfo.getIntention();
                PremiumMainAsyncService.RealPrice realPrice = this.realPrice;
                Objects.requireNonNull(simpleServiceModule);
                AppsFlyerTracker.logEvent("PurchaseIntention", null);
                AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService.class, null).sendIntention(intentionId, realPrice);
                BillingClient2 billingClient2 = this.billingHelper;
                if (billingClient2 != null) {
                    billingClient2.purchase(packageInfo.getPackageId(), packageInfo.getIntentionId(), getActivity(), 25857, true, new PurchaseListener(this));
                }
            }
        }
    }

    /**
     * The billing client is assigned before super.onCreate, so it already exists when the base
     * class's creation step runs.
     */
    @Override 
    public void onCreate(Bundle bundle) {
        int releaseId = ReleaseConfigurations.defaultIndex;
        this.billingHelper = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
        super.onCreate(bundle);
    }

    /**
     * The client is disposed here unless a completed purchase has cleared disposeOnDestroy.
     */
    @Override 
    public void onDestroy() {
        super.onDestroy();
        BillingClient2 billingClient2 = this.billingHelper;
        if (billingClient2 != null && this.disposeOnDestroy && billingClient2 != null) {
            billingClient2.dispose(null);
        }
    }

    /**
     * The countdown is reset before the base class tears down the view.
     */
    @Override 
    public void onDestroyView() {
        CountdownManager countdownManager = this.countdownHelper;
        if (countdownManager != null && countdownManager != null) {
            countdownManager.reset();
        }
        super.onDestroyView();
    }

}
