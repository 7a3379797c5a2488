/*
 * Shows one special offer and lets the user buy it through the billing client. The screen holds
 * its bonus or promo title, diamond amount, countdown, item grid and description. refreshContent
 * rebuilds the product id list from the model, then either sets up billing or queries inventory
 * directly. The inventory callbacks then fill in prices and call showFooter, which runs the pop-in
 * animations. The buy click sends a purchase intention and starts the purchase flow with a
 * listener that re-enables the layout afterwards. onCreate creates the id list and billing client
 * that refreshContent relies on, and onDestroy cancels the coroutine job and disposes billing
 * unless a purchase completed.
 */
package app.specialoffers.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppsFlyerTracker;
import app.animation.flash.AppUtils;
import app.animation.flash.FrameAnimDrawable;
import app.animation.flash.FrameTicker;
import app.billing.BillingClient2;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewHolders;
import app.ui.list.AbstractView;
import l.a.a.a.r.c.shop.ItemDetailDialog;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import offers.callbacks.ExtraOfferScreen;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOSpecialOfferButton;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.specialOffers.SpecialOfferAsyncService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public final class SpecialOfferFragment extends AbstractView<SpecialOfferEntity, ExtraOfferScreen> implements View.OnClickListener, ItemsAdapter.ItemsAdapterListener {
    /**
     * Created in initUi. The span lookup reads its item count and treats a null adapter as zero
     * items.
     */
    public OfferCardAdapter adapter;
    public FrameAnimDrawable animationBackground;
    public AppUtils.FlashAnimationRequest animationHelper;
    /**
     * Created in onCreate for a fixed payment provider. It is set up on demand in refreshContent
     * and disposed either in onDestroy or by the purchase listener's consume callbacks.
     */
    public BillingClient2 billingHelper;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    /**
     * The purchase listener clears this when a purchase is done, so onDestroy then leaves the
     * billing client to the consume callbacks.
     */
    public boolean disposeOnDestroy;
    /**
     * Ids to query: the offer package and, when non-empty, the original package. The list is
     * cleared and refilled on each refresh.
     */
    public List<String> productIds;

    /* Damped, bouncing interpolator used for the pop-in animations. */
    public final class ElasticInterpolator implements Interpolator {
        public final int cycles;
        public final double damping;

        public ElasticInterpolator(int i, double d) {
            this.cycles = i;
            this.damping = d;
        }

        @Override
        public float getInterpolation(float f) {
            // The curve starts at 0 and ends at 1. At f=0 the cosine term is 1 and the envelope
            // 1-(2f(1-f)·damping+f²) is 1, giving -1+1=0. At f=1 the envelope is 0, giving 1. In
            // between, the absolute cosine makes the value bounce, and a negative damping such as
            // -0.3 widens the envelope, to 0.9 at f=0.5.
            return (float) ((-Math.abs(Math.cos(((double) (10 * f * this.cycles)) / 3.141592653589793d))) * (-((((double) ((1 - f) * 2 * f)) * this.damping) + ((double) (f * f))) + 1.0d) + 1.0d);
        }
    }

    public SpecialOfferFragment() {
        // Uses the main dispatcher plus a fresh Job, so coroutines in this scope run on the UI
        // thread and are cancelled together through that Job.
        Job job = JobKt.Job(null);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        kotlin.coroutines.CoroutineContext context = job.plus(Dispatchers.getMain());
        // make sure the scope always carries a job so it can be cancelled in onDestroy
        kotlin.coroutines.CoroutineContext scopeContext = context.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context;
        this.coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(scopeContext);
        this.disposeOnDestroy = true;
    }

    /**
     * Static so billing callbacks can raise it for a given fragment. A null fragment throws before
     * any dialog is built, and a DialogCloseListener for the fragment is registered as a dismiss
     * listener.
     */
    public static final void showErrorDialog(SpecialOfferFragment specialOfferFragment, String message) {
        Objects.requireNonNull(specialOfferFragment);
        ButtonDialog newErrorDialog = AppUtils.newErrorDialog(message);
        DialogCloseListener dismissListener = new DialogCloseListener(specialOfferFragment);
        newErrorDialog.dismissListeners.add(dismissListener);
        newErrorDialog.show(specialOfferFragment.getCallbackFragmentManager(), "error_dialog");
    }

    /**
     * Runs when inventory has a price for the offer or billing setup failed. The diamond amount
     * and icon grow from 30% scale and zero alpha to full size over 500 ms, after a 400 ms delay,
     * shifted 4 px right, with the bouncing interpolator.
     */
    @Override
    public void showFooter() {
        super.showFooter();
        // The buy button may be missing from the layout. When present, its diamond animation,
        // turned off in initUi, is turned back on.
        if (getView().findViewById(R.id.buy_button) != null) {
            ((IOSpecialOfferButton) getView().findViewById(R.id.buy_button)).setDisableDiamondAnimation(false);
        }
        ((TextView) getView().findViewById(R.id.diamonds_amount)).setAlpha(0.0f);
        ((TextView) getView().findViewById(R.id.diamonds_amount)).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.diamonds_amount)).setScaleX(0.3f);
        ((TextView) getView().findViewById(R.id.diamonds_amount)).setScaleY(0.3f);
        ((TextView) getView().findViewById(R.id.diamonds_amount)).animate().translationX(4.0f).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(500).setInterpolator(new ElasticInterpolator(1, -0.3d)).setStartDelay(400).start();
        ((ImageView) getView().findViewById(R.id.diamonds_amount_icon)).setAlpha(0.0f);
        ((ImageView) getView().findViewById(R.id.diamonds_amount_icon)).setVisibility(View.VISIBLE);
        ((ImageView) getView().findViewById(R.id.diamonds_amount_icon)).setScaleX(0.3f);
        ((ImageView) getView().findViewById(R.id.diamonds_amount_icon)).setScaleY(0.3f);
        ((ImageView) getView().findViewById(R.id.diamonds_amount_icon)).animate().translationX(4.0f).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(500).setInterpolator(new ElasticInterpolator(1, -0.3d)).setStartDelay(400).start();
        ((ConstraintLayout) getView().findViewById(R.id.girl_balloon)).setAlpha(0.0f);
        ((ConstraintLayout) getView().findViewById(R.id.girl_balloon)).setVisibility(View.VISIBLE);
        ((ConstraintLayout) getView().findViewById(R.id.girl_balloon)).setScaleX(0.3f);
        ((ConstraintLayout) getView().findViewById(R.id.girl_balloon)).setScaleY(0.3f);
        ((ConstraintLayout) getView().findViewById(R.id.girl_balloon)).setPivotX(0.0f);
        // The pivot sits at the left edge and bottom so the balloon grows out of its lower-left
        // corner. The height is read now, so it is 0 if the balloon has not been laid out yet.
        ConstraintLayout constraintLayout = (ConstraintLayout) getView().findViewById(R.id.girl_balloon);
        constraintLayout.setPivotY((float) ((ConstraintLayout) getView().findViewById(R.id.girl_balloon)).getHeight());
        ((ConstraintLayout) getView().findViewById(R.id.girl_balloon)).animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setInterpolator(new ElasticInterpolator(1, -0.3d)).setStartDelay(400).start();
        // When the fragment is attached, the frame animation becomes the girl view's background
        // and restarts from frame 0. Otherwise its ticker is stopped.
        if (isAdded()) {
            getView().findViewById(R.id.animation_girl).setBackground(this.animationBackground);
            FrameAnimDrawable frameAnimDrawable = this.animationBackground;
            if (frameAnimDrawable != null) {
                frameAnimDrawable.startFrom(0);
            }
        } else {
            FrameAnimDrawable frameAnimDrawable2 = this.animationBackground;
            if (frameAnimDrawable2 != null) {
                FrameTicker frameTicker = frameAnimDrawable2.animator;
                if (frameTicker != null) {
                    frameTicker.setRunning(false);
                }
            }
        }
        ((AnimationLayerImageView) getView().findViewById(R.id.animation_diamonds)).postDelayed(new DiamondAnimationRunnable(this), 3000);
    }

    @Override
    public void initUi(View view) {
        ((ImageView) view.findViewById(R.id.special_offer_close_button)).setOnClickListener(new OwnerClickListener(this));
        ImageButton imageButton = this.titleDiamondButton;
        if (imageButton != null) {
            imageButton.setVisibility(View.INVISIBLE);
        }
        // The girl and diamond animations are deferred until their views have measured sizes.
        ViewHolders.whenSizeKnown(getView() == null ? null : getView().findViewById(R.id.animation_girl), new OfferAnimationListener(this));
        ViewHolders.whenSizeKnown(getView() == null ? null : getView().findViewById(R.id.animation_diamonds), new InitAnimationsListener(this));

        // Uses six spans per row. Full rows hold three items of two spans each, and items in a
        // shorter last row widen to fill it. With 7 items the remainder is 1, so indices 0–5 get 2
        // spans and index 6 gets all 6. With 8 items the remainder is 2, so indices 6 and 7 get 3
        // spans each.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // items of an incomplete last row are stretched to fill the row
            @Override
            public int getSpanSize(int i) {
                int itemCount = SpecialOfferFragment.this.adapter == null ? 0 : SpecialOfferFragment.this.adapter.getItemCount();
                int lastRowCount = itemCount % 3;
                return (lastRowCount == 0 || i <= (itemCount - 1) - lastRowCount) ? 2 : lastRowCount == 1 ? 6 : 3;
            }
        });
        ((RecyclerView) getView().findViewById(R.id.recycler)).setLayoutManager(gridLayoutManager);
        OfferCardAdapter offerCardAdapter = new OfferCardAdapter(false, this);
        this.adapter = offerCardAdapter;
        ((RecyclerView) getView().findViewById(R.id.recycler)).setAdapter(offerCardAdapter);
        // Spacing is applied once the recycler has a size.
        ViewHolders.whenSizeKnown(getView().findViewById(R.id.recycler), new RecyclerSpacingListener(this));
        ((IOSpecialOfferButton) getView().findViewById(R.id.buy_button)).setOnClickListener(this);
        ((IOSpecialOfferButton) getView().findViewById(R.id.buy_button)).setDisableDiamondAnimation(true);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean usesStandardLayout() {
        return true;
    }

    @Override
    public void onTimersFinished() {
    }

    public final void showPurchaseUnavailable() {
        ButtonDialog newErrorResDialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
        DialogCancelListener dismissListener = new DialogCancelListener(this);
        newErrorResDialog.dismissListeners.add(dismissListener);
        newErrorResDialog.show(getCallbackFragmentManager(), "error_dialog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.winter_offer_view;
    }

    /**
     * The layout and root view stay disabled only while the read-only item detail dialog is
     * created and shown. They are enabled again as soon as show returns.
     */
    @Override
    public void onItemClicked(ImperialItem imperialItem) {
        disableLayout();
        disableRootView();
        ItemDetailDialog newInstance = ItemDetailDialog.newInstance(imperialItem, 0);
        newInstance.readOnly = true;
        newInstance.show(getChildFragmentManager(), "items_dialog");
        enableLayout();
        enableRootView();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // A null billing client yields null, which is not TRUE, so super is skipped in that case
        // too.
        BillingClient2 billingClient2 = this.billingHelper;
        // the fragment only gets the result when the billing helper reports it as handled
        if (Objects.equals(billingClient2 == null ? null : Boolean.valueOf(billingClient2.handleActivityResult(i, i2, intent)), Boolean.TRUE)) {
            super.onActivityResult(i, i2, intent);
        }
    }

    /**
     * Does nothing without a model. A positive bonus percent shows the formatted percent and its
     * label and hides the promo title. Zero or less shows the promo title and hides both.
     */
    @Override
    public void refreshContent() {
        if (this.model != null) {
            if (this.model.getBonusPercent() > 0) {
                TextView textView = (TextView) getView().findViewById(R.id.special_bonus_percent);
                String string = getString(R.string.bonus_percent);
                String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.model.getBonusPercent())}, 1));
                textView.setText(format);
                getView().findViewById(R.id.special_bonus_label).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.special_bonus_percent).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.special_bonus_title).setVisibility(View.GONE);
            } else {
                ((TextView) getView().findViewById(R.id.special_bonus_title)).setText(this.model.getPromoTitle());
                getView().findViewById(R.id.special_bonus_title).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.special_bonus_label).setVisibility(View.GONE);
                getView().findViewById(R.id.special_bonus_percent).setVisibility(View.GONE);
            }
            ((TextView) getView().findViewById(R.id.diamonds_amount)).setText(NumberUtils.formatObject(Integer.valueOf(this.model.getDiamonds())));
            // Clearing first means ids from an earlier refresh never carry over. An empty package
            // id is not added.
            List<String> list = this.productIds;
            if (list != null) {
                list.clear();
            }
            CharSequence packageId = this.model.getPackageId();
            if (packageId.length() > 0) {
                List<String> list2 = this.productIds;
                if (list2 != null) {
                    String offerPackageId = this.model.getPackageId();
                    list2.add(offerPackageId);
                }
            }
            String originalPackageId = this.model.getOriginalPackageId();
            if (originalPackageId != null && originalPackageId.length() > 0) {
                List<String> list3 = this.productIds;
                if (list3 != null) {
                    list3.add(originalPackageId);
                }
            }
            // Billing work starts only if at least one id was added. Otherwise the loading state
            // is left as it was.
            List<String> list4 = this.productIds;
            boolean noProductIds = true;
            if (list4 != null && !list4.isEmpty()) {
                noProductIds = false;
            }
            if (!noProductIds) {
                this.loading = true;
                updateLoadingState();
                // A client that is not set up is set up first, and the setup listener then runs
                // the query. A client that is already set up is queried directly. Both paths use
                // the same callback, which clears loading when prices arrive.
                OfferInventoryCallback offerInventoryCallback = new OfferInventoryCallback(this);
                BillingClient2 billingClient2 = this.billingHelper;
                if (billingClient2 == null || !billingClient2.isSetUp()) {
                    BillingClient2 billingClient22 = this.billingHelper;
                    if (billingClient22 != null) {
                        billingClient22.setUp(getActivity(), new OfferSetupListener(this, offerInventoryCallback));
                    }
                } else {
                    BillingClient2 billingClient23 = this.billingHelper;
                    if (billingClient23 != null) {
                        billingClient23.queryInventory(this.productIds, true, offerInventoryCallback);
                    }
                }
            }
            // The expiration time is multiplied by 1000 before formatting, so 90 becomes 90000.
            // Zero or less hides the timer.
            int expirationTime = this.model.getExpirationTime();
            if (expirationTime > 0) {
                String formatDurationCompact = TimeFormatter.formatDurationCompact(expirationTime * 1000, true);
                ((DrawableSizeTextView) getView().findViewById(R.id.diamonds_time)).setText(formatDurationCompact);
                getView().findViewById(R.id.diamonds_time).setVisibility(View.VISIBLE);
            } else {
                getView().findViewById(R.id.diamonds_time).setVisibility(View.GONE);
            }
            ((RecyclerView) getView().findViewById(R.id.recycler)).postDelayed(new OfferListRefreshRunnable(this), 1500);
            ((TextView) getView().findViewById(R.id.special_offer_description)).setText(this.model.getDescription());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the buy button is handled. The screen is disabled first, and the purchase listener
        // re-enables it on cancel, failure or completion.
        if (view.getId() == R.id.buy_button) {
            disableRootView();
            disableLayout();
            if (this.model != null) {
                String packageId = this.model.getPackageId();
                String intention = this.model.getIntention();
                String intentionId = this.model.getIntentionId();
                ExtraOfferScreen controller = this.controller;
                PremiumMainAsyncService.RealPrice price = this.model.getRealPrice();
                // The controller must be set. A null one throws here, before the intention is
                // logged or sent.
                Objects.requireNonNull(controller);
                AppsFlyerTracker.logEvent("PurchaseIntention", null);
                // The intention goes out through the special-offer service together with the real
                // price the inventory callback stored on the model.
                AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService.class, null).sendIntention(intention, true, price);
                BillingClient2 billingClient2 = this.billingHelper;
                if (billingClient2 != null) {
                    // 25857 is the request code of the purchase flow
                    billingClient2.purchase(packageId, intentionId, getActivity(), 25857, true, new SpecialOfferPurchaseListener(this));
                }
            } else {
                showPurchaseUnavailable();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The id list and billing client are created here, before any refresh can use them.
        // Without them refreshContent queries nothing.
        super.onCreate(bundle);
        this.productIds = new ArrayList();
        int defaultIndex = ReleaseConfigurations.defaultIndex;
        this.billingHelper = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the scope's Job stops coroutines still running from this fragment. The
        // billing client is disposed only while disposeOnDestroy is still true.
        kotlin.coroutines.CoroutineContext coroutineContext = this.coroutineScope.getCoroutineContext();
        Job job = coroutineContext.get(Job.Key);
        if (job != null) {
            job.cancel(null);
        }
        BillingClient2 billingClient2 = this.billingHelper;
        if (billingClient2 != null && this.disposeOnDestroy && billingClient2 != null) {
            billingClient2.dispose(null);
        }
    }
}
