/*
 * Shows one special offer passed in the "spec_offer_info" argument. The header displays diamonds,
 * bonus, price and a countdown, and the list shows the offer's full rewards. initUi builds the SKU
 * list, sets up billing if needed and queries inventory, and SpecialOfferConsumeCallback fills in
 * the real price and ends loading. The buy button sends a purchase intention and starts the
 * billing flow with PurchaseCallback. Billing results come back through onActivityResult, and
 * billing is disposed on destroy unless a completed purchase cleared disposeOnDestroy.
 */
package app.premium.offers;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.list.BaseListFragment;
import app.ui.helpers.IconMapper;
import app.ui.helpers.TimeFormatter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.specialOffer.SpecialOfferAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class SpecialOfferFragment extends BaseListFragment {

    /**
     * Holds the offer's id and then its full-price id, and is used by the inventory query here and
     * in InventoryRetryListener.
     */
    public List<String> skus;
    public BillingClient2 billing;
    public SpecialOffersEntity.OffersItem offer;
    public TextView timerText, offerName;
    public ImageView diamondsBgr;
    public RelativeLayout diamondsBonusContainer;
    public OutlineTextView diamondsText, diamondsBonusText, priceText;
    public URLImageView offerBgrImage;
    public TextView totalValueDiamonds;
    public IOButton buyButton;
    public CountdownManager countdown;
    public CountdownManager.CountdownListener timerListener;

    /**
     * True by default; PurchaseCallback.onPurchaseDone clears it so that the consume callbacks
     * dispose billing instead of onDestroy.
     */
    public boolean disposeOnDestroy = true;

    @Override
    public int getLayoutHeaderCount() {
        // Returns the bottom layout resource id rather than a count.
        return R.layout.list_bottom_special_offer_full_reward;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.list_header_special_offers_full_reward;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_special_offer_full_reward;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        skus = new ArrayList<>();
        billing = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
        hideDividerForRefresh();
        listView.setSelector(android.R.color.transparent);

        //noinspection ConstantConditions
        offer = (SpecialOffersEntity.OffersItem) params.getSerializable("spec_offer_info");
        // Fill the SKUs before reloadItems and the inventory query, which both depend on the offer
        // being set.
        skus.clear();
        skus.add(offer.getId());
        skus.add(offer.getIdFullPrice());
        reloadItems();

        if (!skus.isEmpty()) {
            // The loading state lasts until SpecialOfferConsumeCallback receives a consume result.
            loading = true;
            updateLoadingState();
            BillingClient2.InventoryListener consumeCallback = new SpecialOfferConsumeCallback(this);

            // If billing is not yet set up, InventoryRetryListener runs the same query with the
            // same callback once setup finishes.
            if (!billing.isSetUp()) {
                billing.setUp(getActivity(), new InventoryRetryListener(this, consumeCallback));
            } else {
                billing.queryInventory(skus, true, consumeCallback);
            }
        }

        offerBgrImage = (URLImageView)view.findViewById(R.id.offer_bgr_image);
        offerBgrImage.loadUrl(offer.getImageUrl(), -1, -1);

        //adjust width of the background picture
        ImageView image = (ImageView) offerBgrImage.findViewById(R.id.url_image_view_img);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)image.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        image.setLayoutParams(layoutParams);

        offerName = (TextView)view.findViewById(R.id.offer_name);
        offerName.setText(offer.getTitle());

        diamondsBgr = (ImageView)view.findViewById(R.id.diamonds_bgr);
        diamondsBgr.setBackgroundResource(IconMapper.getBannerIcon(offer.getColorType()));

        diamondsText = (OutlineTextView)view.findViewById(R.id.diamonds_tv);
        diamondsText.setText(String.format("%1$s", NumberUtils.formatCompact(offer.getDiamonds())));

        diamondsBonusText = (OutlineTextView)view.findViewById(R.id.diamonds_bonus_text);
        diamondsBonusText.setText(String.format("+ %1$s", NumberUtils.formatCompact(offer.getDiamondsBonus())));

        diamondsBonusContainer = (RelativeLayout)view.findViewById(R.id.diamonds_bonus_container);
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on unparsable input.
        diamondsBonusContainer.setBackgroundColor(Color.parseColor(offer.getColorLight()));

        timerText = (TextView)view.findViewById(R.id.timer_text_view);
        int timeLeft = offer.getTimeLeft();
        // timeLeft is in seconds; for example 3600 becomes 3600000 ms for both the label and the
        // countdown entry. Zero or negative shows "-:-" with no countdown.
        if (timeLeft > 0) {
            long timeLeftMillis = timeLeft * 1000L;
            String timeFormatted = TimeFormatter.formatDuration(timeLeftMillis, true);
            timerText.setText(timeFormatted);

            timerListener = new CountdownManager.CountdownListener() {
                @Override
                public void onCountdownFinished(int id) {
                    timerText.setText("-:-");
                }
            };

            countdown = new CountdownManager(timerListener);
            // A fixed key is used for both removal and insertion, so only one entry for this timer
            // exists.
            int entryId = 77;
            countdown.removeEntry(entryId);
            CountdownManager.Entry2 currEntry = new CountdownManager.Entry2(timeLeftMillis, entryId, timerText);
            countdown.addEntry(currEntry);
        } else {
            timerText.setText("-:-");
        }

        buyButton = (IOButton)view.findViewById(R.id.buy_button);
        buyButton.setBackgroundResource(R.drawable.button_diamonds_selector);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundFx();
                purchase(offer);
            }
        });

        totalValueDiamonds = (TextView)view.findViewById(R.id.total_value_diamonds);
        totalValueDiamonds.setText(String.format("+ %1$s", NumberUtils.formatCompact(offer.getTotalDiamondsValue())));

        priceText = (OutlineTextView)view.findViewById(R.id.price);
        priceText.setText(offer.getDisplayPrice());
    }

    /**
     * Static so the callbacks can show an error for a given fragment; dismissing it re-enables the
     * layout through CancelDialogListener.
     */
    public static void showErrorDialog(SpecialOfferFragment fragment, String reason) {
        ButtonDialog dialog = AppUtils.newErrorDialog(reason);
        CancelDialogListener listener = new CancelDialogListener(fragment);
        dialog.dismissListeners.add(listener);
        dialog.show(fragment.getCallbackFragmentManager(), "error_dialog");
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // The layout is re-enabled each time the view becomes visible again.
        enableLayout();
    }

    private void purchase(SpecialOffersEntity.OffersItem offer) {
        String sku = offer.getId();
        String offerId = offer.getIntentionId();
        String payload = offer.getIntention();
        // The price is whatever SpecialOfferConsumeCallback stored, if the inventory has already
        // loaded.
        PremiumMainAsyncService.RealPrice price = offer.getRealPrice();
        AppsFlyerTracker.logEvent("PurchaseIntention", null);
        // The intention id and price go to the special-offer service before the billing flow
        // starts, using the SKU with the intention as payload.
        AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService.class, null).sendIntention(offerId, price);
        // 25857 is the request code of the billing flow
        billing.purchase(sku, payload, getActivity(), 25857, true, new PurchaseCallback(this));
    }

    @Override
    public Object[] loadItems() {
        // The full rewards become the list rows that bindItemView renders.
        return offer.getFullRewards();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.premium_promotion_special_offer);
    }

    @Override
    public void bindItemView(View itemView, int position, Object item) {
        // Reward items show an image URL, name, count and optional quantity label. Other entries
        // map their type to a fixed icon and name.
        final SpecialOffersEntity.OffersItemFullRewards element = (SpecialOffersEntity.OffersItemFullRewards)item;
        URLImageView rewardVal = (URLImageView)itemView.findViewById(R.id.reward_image);
        TextView nameVal = (TextView)itemView.findViewById(R.id.name);
        TextView value = (TextView)itemView.findViewById(R.id.value);
        final TextView quantityVisual = (TextView) itemView.findViewById(R.id.item_visual);
        // Hidden first so the label appears only when this item has a quantity visual.
        quantityVisual.setVisibility(View.GONE);

        if (SpecialOffersEntity.OffersRewardItem.class.isInstance(element)) {
            SpecialOffersEntity.OffersRewardItem rewardItem = (SpecialOffersEntity.OffersRewardItem)element;
            String urlImg = rewardItem.getImage();
            rewardVal.loadUrl(urlImg, -1, -1);

            nameVal.setText(rewardItem.getName());
            value.setText(String.format("%1$s", rewardItem.getItemCount()));
            if (rewardItem.getQuantityVisual() != null) {
                quantityVisual.setText(rewardItem.getQuantityVisual());
                quantityVisual.setVisibility(View.VISIBLE);
            }
        } else { //resource or premium reward
            String type = element.type;
            int icon = 0;

            // Known types pick an icon; for example "iron" gives the second resource icon, and an
            // unknown type leaves icon 0.
            if (type.equals("wood"))
                icon = R.drawable.img_reward_resource_1;
            else if (type.equals("iron"))
                icon = R.drawable.img_reward_resource_2;
            else if (type.equals("stone"))
                icon = R.drawable.img_reward_resource_3;
            else if (type.equals("gold"))
                icon = R.drawable.img_reward_resource_4;
            else if (type.equals("premium"))
                icon = R.drawable.img_premium;

            rewardVal.setImageResourceId(icon);
            value.setText(element.value);

            String rewardofferName = element.type;
            // An unknown type, say "x", falls through to the raw type string as its name.
            if (rewardofferName.equals("premium"))
                nameVal.setText(R.string.premium);
            else if (rewardofferName.equals("wood"))
                nameVal.setText(R.string.black_market_subtab_wood);
            else if (rewardofferName.equals("iron"))
                nameVal.setText(R.string.black_market_subtab_iron);
            else if (rewardofferName.equals("stone"))
                nameVal.setText(R.string.black_market_subtab_stone);
            else if(rewardofferName.equals("gold"))
                nameVal.setText(R.string.black_market_subtab_gold);
            else
                nameVal.setText(rewardofferName);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing handles its own request codes; any result it does not claim goes to the default
        // handling.
        if (!billing.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skipped after a completed purchase, when the consume callbacks own disposal.
        if (billing != null && disposeOnDestroy) {
            billing.dispose(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Stop the countdown so it no longer updates timerText once the view is gone.
        if (countdown != null) {
            countdown.reset();
        }
        super.onDestroyView();
    }

    @Override
    public boolean canGoBack() {
        // Back navigation is refused on this screen.
        return false;
    }
}
