/*
 * Lists the model's special offers and sells them through a store billing client. initUi creates
 * the client and the SKU list. refreshContent then fills the header, collects two SKUs per offer,
 * turns on loading, and either sets up or queries billing with an OffersInventoryCallback that
 * writes display prices into the offers. bindItemView draws each offer and attaches a weakly
 * referenced buy listener, whose purchase events go to PurchaseEventsListener. Those helpers act
 * on this fragment through billing, skus, loading and disposeOnDestroy, and through enableLayout,
 * showErrorDialog and closeCurrentView.
 */
package app.premium.offers;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.TimeFormatter;
import app.ui.list.BaseEntityListFragment;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class SpecialOffersFragment extends BaseEntityListFragment
{

    /**
     * Store product ids to query, two per offer (the offer id and the full-price id), rebuilt on
     * every refresh.
     */
    public List<String> skus;
    /**
     * True by default; PurchaseEventsListener clears it after a completed purchase, so that
     * onDestroy leaves disposal of the client to the consume callbacks.
     */
    public boolean disposeOnDestroy;
    /**
     * Created in initUi for the configured store's payment provider and shared with the listeners,
     * which set up, query, purchase and dispose through it.
     */
    public BillingClient2 billing;

    public SpecialOffersFragment() {
        disposeOnDestroy = true;
    }

    /**
     * True when the configured store is CAFE_BAZAAR or GAMGOS_CAFE_BAZAAR; OffersInventoryCallback
     * uses this to choose the price token order and the digit characters of the full price.
     */
    public static boolean isBazaarStore(SpecialOffersFragment specialOffersFragment) {
        int buildVariant = ReleaseConfigurations.defaultIndex;
        return ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) || ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR);
    }

    /**
     * Shows msg in a dialog tagged error_dialog; dismissing or cancelling it re-enables the layout
     * but keeps the screen open, unlike showNotAvailableDialog.
     */
    public static void showErrorDialog(SpecialOffersFragment specialOffersFragment, String msg) {
        ButtonDialog errorDialog = AppUtils.newErrorDialog(msg);
        ErrorDialogDismissListener errorDialogDismissListener = new ErrorDialogDismissListener(specialOffersFragment);
        errorDialog.dismissListeners.add(errorDialogDismissListener);
        errorDialog.show(specialOffersFragment.getCallbackFragmentManager(), "error_dialog");
    }

    /**
     * Must run before refreshContent, which relies on both skus and billing.
     */
    @Override
    public void initUi(View contentView) {
        super.initUi(contentView);
        skus = new ArrayList<String>();
        int buildVariant = ReleaseConfigurations.defaultIndex;
        billing = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // A null model, a null offer array or an empty one all lead to the not-available dialog,
        // which closes the screen.
        if(model != null && ((SpecialOffersEntity) model).getOffers() != null && ((SpecialOffersEntity) model).getOffers().length != 0) {
            if(headerLayout != null) {
                // The header is shown only when a promotion title exists; headerLayout is
                // null-checked because a header is used only for one store.
                if(((SpecialOffersEntity) model).getPromotionTitle() != null) {
                    ((TextView) headerLayout.findViewById(R.id.promotion_title)).setText(((SpecialOffersEntity) model).getPromotionTitle());
                    ((TextView) headerLayout.findViewById(R.id.promotion_description)).setText(((SpecialOffersEntity) model).getPromotionDescription());
                    ((LinearLayout) headerLayout.findViewById(R.id.promotion_header_layout)).setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.VISIBLE);
                } else {
                    headerLayout.setVisibility(View.GONE);
                }
            }
            final SpecialOffersEntity.OffersItem[] items = ((SpecialOffersEntity) model).getOffers();
            // Clearing first stops repeated refreshes from piling up duplicate ids.
            skus.clear();
            for(final SpecialOffersEntity.OffersItem specialOffer : items) {
                // Both ids are added for each offer, so three offers give six entries.
                skus.add(specialOffer.getId());
                skus.add(specialOffer.getIdFullPrice());
            }
            if(!skus.isEmpty()) {
                // The loading indicator stays on until a consume callback in
                // OffersInventoryCallback turns it off.
                loading = true;
                updateLoadingState();
                OffersInventoryCallback offersInventoryCallback = new OffersInventoryCallback(this);
                // Setup happens once per client; after setup BillingSetupHandler runs the same
                // query with the same callback, so both branches end in onInventoryLoaded.
                if(!billing.isSetUp()) {
                    billing.setUp(getActivity(), new BillingSetupHandler(this, offersInventoryCallback));
                } else {
                    billing.queryInventory(skus, true, offersInventoryCallback);
                }
            }
        } else {
            showNotAvailableDialog();
        }
    }

    @Override
    public Object[] loadItems() {
        // The list shows the model's offer array as it is, in its own order.
        return ((SpecialOffersEntity) model).getOffers();
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_special_offer;
    }

    @Override
    public int getHeaderLayoutId() {
        // Only the KINGDOMS store gets the header layout; every other store gets 0.
        int buildVariant = ReleaseConfigurations.defaultIndex;
        return ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS) ? R.layout.header_special_offer : 0;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.premium_promotion_special_offer);
    }

    @Override
    public void bindItemView(View view, int position, Object itemData) {
        final SpecialOffersEntity.OffersItem specialOffer = (SpecialOffersEntity.OffersItem) itemData;
        TextView diamonds  = (OutlineTextView) view.findViewById(R.id.diamonds);
        TextView diamondsBonus  = (OutlineTextView) view.findViewById(R.id.diamonds_bonus);
        RelativeLayout rl  = (RelativeLayout) view.findViewById(R.id.banner_bgr);
        TextView timer = (TextView) view.findViewById(R.id.timer_text_view);
        TextView totalValueDiamondsValue = (TextView) view.findViewById(R.id.total_value_diamonds);
        TextView totalValueDiamondsText = (ColonTextView) view.findViewById(R.id.total_value_diamonds_string);
        // Color type 3 gets brown label text, and every other type gets the default text color.
        if (specialOffer.getColorType() == 3){
            totalValueDiamondsText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ViewBackgroundBrown));
        } else {
            totalValueDiamondsText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.TextColorInDefaultBackground));
        }

        IOButton buyButton = (IOButton) view.findViewById(R.id.buy_button);
        // The buy button is hidden while the display price is null or empty;
        // OffersInventoryCallback sets that price only for offers whose SKU the store returned.
        if(specialOffer.getDisplayPrice() == null || specialOffer.getDisplayPrice().equals("")) {
            buyButton.setVisibility(View.GONE);
        } else {
            buyButton.setVisibility(View.VISIBLE);
        }
        GridView gridView = (GridView) view.findViewById(R.id.rewards_grid_view);
        // This item's listeners share one weak reference, so none of them holds the fragment
        // strongly.
        WeakReference fragmentRef = new WeakReference(this);
        gridView.setOnItemClickListener(new OfferItemClickListener(this, fragmentRef, specialOffer));
        TextView fullPriceTextView = (TextView) view.findViewById(R.id.full_price_text_view);
        TextView priceTextView = (TextView) view.findViewById(R.id.price_text_view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.bgr_item);
        GradientDrawable drawable = (GradientDrawable) linearLayout.getBackground();
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // getColorDark must hold a valid color; the same color both outlines and fills the
        // background.
        drawable.setStroke(3, Color.parseColor(specialOffer.getColorDark()));
        drawable.setColor(Color.parseColor(specialOffer.getColorDark()));
        diamonds.setText(NumberUtils.formatCompact(specialOffer.getDiamonds()));
        diamondsBonus.setText(NumberUtils.formatCompact(specialOffer.getDiamondsBonus()));
        // Time left is multiplied by 1000 before formatting, so 90 becomes 90000.
        timer.setText(TimeFormatter.formatDuration(specialOffer.getTimeLeft()*1000L, true));
        URLImageView itemBgrImg = (URLImageView) BundleFactory.findViewByFormat("%1$s",
                new Object[]{NumberUtils.formatObject(specialOffer.getTotalDiamondsValue())},
                totalValueDiamondsValue, view, R.id.item_bgr_image);
        String imageUrl = specialOffer.getImageUrl();
        getActivity();
        itemBgrImg.loadUrl(imageUrl, -1, -1);
        ImageView image = (ImageView) itemBgrImg.findViewById(R.id.url_image_view_img);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
        // The image spans the item's width.
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        image.setLayoutParams(layoutParams);
        rl.setBackgroundResource(IconMapper.getBannerIcon(specialOffer.getColorType()));
        buyButton.setBackgroundResource(R.drawable.button_diamonds_selector);
        RewardsAdapter adapter = new RewardsAdapter(getActivity(), specialOffer.getShortRewards(), specialOffer.getColorType());
        gridView.setAdapter(adapter);
        gridView.setClickable(false);
        gridView.setFocusableInTouchMode(false);
        view.setOnClickListener(new OfferClickListener(this, fragmentRef, specialOffer));
        buyButton.setOnClickListener(new OfferBuyClickListener(this, fragmentRef, specialOffer));
        // Prices are read at bind time, so the item shows whatever the inventory callback has
        // filled in by then.
        fullPriceTextView.setText(specialOffer.getDisplayFullPrice());
        priceTextView.setText(specialOffer.getDisplayPrice());
    }

    @Override
    public long getItemId(Object itemData) {
        // The time left doubles as the item id; onItemBound writes the id that the list passes
        // back into timeLeft, cast to int.
        return (((SpecialOffersEntity.OffersItem) itemData).getTimeLeft());
    }

    @Override
    public boolean isItemSelectable(Object itemData) {
        // Offers with zero or negative time left cannot be selected.
        return (((SpecialOffersEntity.OffersItem) itemData).getTimeLeft()) > 0;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Returning to the screen re-enables a layout that a purchase flow may have left disabled.
        enableLayout();
    }

    @Override
    public void onItemBound(Object itemData, long itemId) {
        ((SpecialOffersEntity.OffersItem) itemData).setTimeLeft((int) itemId);
    }

    @Override
    public void onExpired(Object itemData) {
        final SpecialOffersEntity.OffersItem specialOffer = (SpecialOffersEntity.OffersItem) itemData;

        // An expired offer closes the screen only while the window has focus; otherwise the screen
        // stays open.
        if(hasWindowFocus()) {
            closeCurrentView();
        }
    }

    public void openOfferDetails(SpecialOffersEntity.OffersItem offer) {
        // The offer goes into the shared params bundle under spec_offer_info, replacing any
        // earlier offer, and the controller callback is then asked for a SpecialOfferFragment
        // screen built with those params.
        params.putSerializable("spec_offer_info", offer);
        BaseController offersController = (BaseController) controller;
        ScreenRequest request = new ScreenRequest<>(SpecialOfferFragment.class, null, params);
        offersController.callback.onResult(request);
    }

    @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing client sees every activity result first, and only the results it does not
        // handle reach the base class.
        if(!billing.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unlike showErrorDialog, this dialog closes the screen when it is dismissed or cancelled.
     */
    public final void showNotAvailableDialog() {
        ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                closeCurrentView();
            }
        };
        ButtonDialog errorDialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
        errorDialog.dismissListeners.add(dismissListener);
        errorDialog.show(getCallbackFragmentManager(), "error_dialog");
    }

    @Override
    public boolean canGoBack() {
        // Always reports that this screen cannot go back.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is disposed only if it was created and no completed purchase has cleared
        // disposeOnDestroy.
        if(billing != null  && disposeOnDestroy)
            billing.dispose(null);
    }
}
