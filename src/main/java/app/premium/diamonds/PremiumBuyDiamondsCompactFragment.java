/*
 * Buy-diamonds screen that lists the model's diamond packs in a RecyclerView, shows an optional
 * promotion header and colony bonus, and starts store purchases. onCreate creates skuList and the
 * billing helper, which refreshContent needs; initUi finds the views and installs PackAdapter.
 * refreshContent collects each pack's product id and scratched id into skuList and asks the
 * billing helper for prices, setting the helper up first through InventoryLoader when needed, with
 * PriceQueryCallback handed the result. Buy buttons start purchases through PurchaseClickListener,
 * activity results go to the billing helper first, and a finished promotion countdown makes the
 * controller load the data again.
 */
package app.premium.diamonds;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;
import premium.callback.PremiumActelService;

/**
 * Premium buy diamonds screen.
 */
public class PremiumBuyDiamondsCompactFragment extends AbstractView<PremiumBuyDiamondsEntity, PremiumActelService> implements CountdownManager.CountdownListener {
    /**
     * Store billing client created in onCreate; it is used for price queries in refreshContent,
     * for purchases and activity results, and is disposed in onDestroy.
     */
    public BillingClient2 billingHelper;
    // Whether the billing helper is disposed in onDestroy
    public boolean disposeOnDestroy = true;
    public boolean inventoryLoaded = false;
    /**
     * Store product ids whose prices are queried; it is created empty in onCreate, then cleared
     * and refilled on every refreshContent.
     */
    public List<String> skuList;
    public TextView infoText;
    public TextView colonyBonusText;
    /**
     * Adapter for the pack list; its packages array is what onBindViewHolder and getItemCount
     * read.
     */
    public PackAdapter packsAdapter;

    /**
     * Included promotion header layout; the promotion views below are looked up inside it in
     * initUi and filled by updatePromotion.
     */
    public View promotionHeader;
    public TextView promotionTitle;
    public TextView priceOffTitle;
    public ImageView promotionBackground;
    public TextView promotionTimer;
    public ImageView promotionInfoButton;
    public ImageView sideDiamonds;
    public OutlineTextView diamondsPercent;
    public ImageView chestIcon;
    public TextView chestMultiplierBgr;
    public TextView chestPercent;
    public ImageView promotionCircle;

    /**
     * Adapter that shows one compact pack card per entry of packages and leaves all binding to
     * bindCurrencyPack.
     */
    public class PackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Packs to show; a null array gives an item count of 0.
         */
        public PremiumBuyDiamondsEntity.PackagesItem[] packages;
        public LayoutInflater inflater;

        public PackAdapter(LayoutInflater i) {
            inflater = i;
        }

        /**
         * Every row uses the same compact pack layout, so the view type argument is not used.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            view = inflater.inflate(R.layout.list_item_diamond_pack_compact, viewGroup, false);
            return new PackViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
            PremiumBuyDiamondsEntity.PackagesItem item = packages != null && i >= 0 && i < packages.length ? packages[i] : null;
            PackViewHolder holder = (PackViewHolder) viewHolder;

            bindCurrencyPack(holder, item);
        }

        @Override
        public int getItemCount() {
            return packages != null ? packages.length : 0;
        }
    }

    /**
     * Holds the views of one pack card, looked up once when the row is created so that binding
     * does not search the view tree again.
     */
    public static class PackViewHolder extends RecyclerView.ViewHolder {
        public OutlineTextView diamondsAmount;
        public ImageView chestImage;
        public OutlineTextView multiplierText;
        public OutlineTextView chestPercentText;
        public IOButton buyButton;
        public RelativeLayout itemLayout;
        public TextView badgeText;
        public TextView priceText;
        public StrikeThroughRedTextView strikePriceText;
        public TextView strokedPriceText;
        public TextView progressiveBonusText;

        public PackViewHolder(View v) {
            super(v);
            diamondsAmount = (OutlineTextView) v
                    .findViewById(R.id.item_diamonds_amount);
            chestImage = (ImageView) v.findViewById(R.id.item_diamonds_chest);
            multiplierText = (OutlineTextView) v
                    .findViewById(R.id.item_diamonds_multiplier);
            chestPercentText = (OutlineTextView) v
                    .findViewById(R.id.item_diamonds_chest_percent);
            buyButton = (IOButton) v.findViewById(R.id.item_diamonds_buy_btn);
            itemLayout = (RelativeLayout) v
                    .findViewById(R.id.item_diamonds_layout);
            badgeText = (TextView) v.findViewById(R.id.item_diamonds_badge);
            priceText = (TextView) v.findViewById(R.id.item_diamonds_price);
            strikePriceText = (StrikeThroughRedTextView) v.findViewById(R.id.item_scratched_price);
            strokedPriceText = (TextView) v.findViewById(R.id.item_diamonds_stroked);
            progressiveBonusText = (TextView) v.findViewById(R.id.item_diamonds_progressive_bonus);
        }
    }

    /**
     * The background is shown on phones only; on tablets this returns false.
     */
    @Override
    public boolean shouldShowBackground() {
        return !ScreenUtils.isTablet(getContext());
    }

    /**
     * Back navigation through this hook is always refused; in dispatcher mode the title button
     * closes the view instead.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.buy_diamonds_view;
    }

    /**
     * Finds the screen's views and installs the pack adapter. refreshContent and updatePromotion
     * write into the views found here, so they need this done first.
     */
    @Override
    public void initUi(View theView) {
        if (titleDiamondButton != null) {
            // In dispatcher mode the title button becomes a back arrow that closes the fragment;
            // otherwise it is hidden but keeps its space (INVISIBLE).
            if (isDispatcherView()) {
                titleDiamondButton.setOnClickListener(new BackClickListener(this));
                titleDiamondButton
                        .setImageResource(R.drawable.button_navigation_back_selector);
                // In right-to-left locales the arrow is mirrored horizontally by an x scale of -1,
                // so it points the other way.
                if (LocaleHelper.isRtl) {
                    titleDiamondButton.setScaleX(-1);
                }
                titleDiamondButton.setVisibility(View.VISIBLE);
            } else {
                titleDiamondButton.setVisibility(View.INVISIBLE);
            }
        }
        infoText = (TextView) theView.findViewById(R.id.buy_diamonds_info_text);

        colonyBonusText = (TextView) theView.findViewById(R.id.promotion_header_colony_bonus);
        final RecyclerView packsView = (RecyclerView) theView
                .findViewById(R.id.diamond_packs);
        // LinearLayoutManager is vertical by default, so the packs stack one per line.
        packsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LayoutInflater inflater = (LayoutInflater) theView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packsAdapter = new PackAdapter(inflater);
        packsView.setAdapter(packsAdapter);

        promotionHeader = theView.findViewById(R.id.promotion_header_include);
        // Only on tablets is a dp30 top margin set on the header; phones keep the margins from the
        // layout file.
        if (ScreenUtils.isTablet(getActivity())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)promotionHeader.getLayoutParams();
            final int valso = getResources().getDimensionPixelSize(R.dimen.dp30);
            layoutParams.setMargins(0, valso, 0, 0);
            promotionHeader.setLayoutParams(layoutParams);
        }
        promotionTitle = (TextView) promotionHeader.findViewById(R.id.promotion_header_title);
        priceOffTitle = (TextView) promotionHeader.findViewById(R.id.promotion_price_off_header_title);
        promotionBackground = (ImageView) promotionHeader.findViewById(R.id.promotion_header_background);
        promotionCircle = (ImageView) promotionHeader.findViewById(R.id.promotion_header_circle);
        sideDiamonds = (ImageView) promotionHeader.findViewById(R.id.promotion_header_side_diamonds);
        diamondsPercent = (OutlineTextView) promotionHeader.findViewById(R.id.promotion_header_diamonds_percent);
        chestIcon = (ImageView) promotionHeader.findViewById(R.id.promotion_header_chest_icon);
        chestMultiplierBgr = (TextView) promotionHeader.findViewById(R.id.promotion_header_chest_multipl_bgr);
        chestPercent = (TextView) promotionHeader.findViewById(R.id.promotion_header_chest_percent);
        promotionTimer = (TextView) promotionHeader.findViewById(R.id.promotion_header_timer);
        promotionInfoButton = ((ImageView) promotionHeader.findViewById(R.id.promotion_header_info_btn));
    }

    /**
     * Rebuilds the product id list from the model and starts a price query. With no model or no
     * packs it shows the not-available dialog and stops, and dismissing that dialog closes the
     * view.
     */
    @Override
    public void refreshContent() {
        if (model == null || model.getPackages() == null || model.getPackages().length == 0) {
            showNotAvailableDialog();
            return;
        }

        PremiumBuyDiamondsEntity.PackagesItem[] packages = model
                .getPackages();
        // Clearing first keeps ids from an earlier refresh out of the new query.
        skuList.clear();
        int length = packages.length;
        // Each pack adds its product id, then its scratched id if it has one. For packs A and B
        // where only B has a scratched id S, the list becomes A, B, S.
        for (int i = 0; i < length; i++) {
            PremiumBuyDiamondsEntity.PackagesItem pack = packages[i];
            skuList.add(pack.getProductId());
            if(pack.getScratchedId()!=null){
                skuList.add(pack.getScratchedId());
            }
        }
        if (!skuList.isEmpty()) {
            // The loading flag is set and the loading state updated before the asynchronous
            // billing call starts.
            loading = true;
            updateLoadingState();

            PriceQueryCallback priceQueryCallback = new PriceQueryCallback(this);
            // A billing client that is not set up yet is set up with an InventoryLoader, which is
            // given the fragment and the price callback. A client that is already set up is
            // queried at once with skuList and true.
            if (!billingHelper.isSetUp())
                billingHelper.setUp(getActivity(), new InventoryLoader(this, priceQueryCallback));
            else
                billingHelper.queryInventory(skuList, true, priceQueryCallback);
        }
    }

    // Shows the colony bonus and the promotion header described by the model
    public static void updatePromotion(PremiumBuyDiamondsCompactFragment fragment) {
        // The colony bonus text is shown when the model has one and removed from the layout (GONE)
        // when it does not.
        if (fragment.model.getColonyBonus() != null) {
            fragment.colonyBonusText.setVisibility(View.VISIBLE);
            fragment.colonyBonusText.setText(fragment.model.getColonyBonus());
        } else {
            fragment.colonyBonusText.setVisibility(View.GONE);
        }

        PremiumHomeEntity.PromotionBonusData promotionBonusData = fragment.model.getPromotionBonusData();
        // With promotion data the header is shown and filled; without it the header is removed,
        // and the colony and info texts get margins instead in the else branch.
        if (promotionBonusData != null) {
            fragment.promotionHeader.setVisibility(View.VISIBLE);

            // A null title leaves whatever text the title view already had.
            if (promotionBonusData.getTitle() != null) {
                fragment.promotionTitle.setText(promotionBonusData.getTitle());
            }

            // Picasso loads the background image at the header's fixed size, promo background
            // width by dp110, in ALPHA_8 config, which keeps only the alpha channel, and with no
            // completion callback.
            int bgrWidth = fragment.getResources().getDimensionPixelSize(R.dimen.promo_header_background_width);
            int bgrHeight = fragment.getResources().getDimensionPixelSize(R.dimen.dp110);
            RequestCreator imageRequest = Picasso.get().load(promotionBonusData.getBackgroundImageUrl());
            imageRequest.config(Bitmap.Config.ALPHA_8);
            imageRequest.resize(bgrWidth, bgrHeight);
            imageRequest.into(fragment.promotionBackground, null);

            // The timer only starts when time is left. timeLeft is in seconds and is converted to
            // milliseconds in long arithmetic, so 90 becomes 90000. The entry uses token 0, and
            // the fragment is passed to the CountdownManager, so onCountdownFinished runs when the
            // countdown ends.
            if (promotionBonusData.getTimeLeft() > 0) {
                long remainingTimeMilis = promotionBonusData.getTimeLeft() * 1000L;
                CountdownManager countdownManager = new CountdownManager(fragment);
                int token = 0;
                countdownManager.removeEntry(token);
                CountdownManager.Entry2 promoEntry = new CountdownManager.Entry2(remainingTimeMilis, token, fragment.promotionTimer);
                countdownManager.addEntry(promoEntry);
                fragment.promotionTimer.setVisibility(View.VISIBLE);
            }

            // The info button is only wired and shown when the promotion has a description;
            // PromotionInfoClickListener gets the fragment and the promotion data.
            if (promotionBonusData.getDescription() != null) {
                fragment.promotionInfoButton.setOnClickListener(new PromotionInfoClickListener(fragment, promotionBonusData));
                fragment.promotionInfoButton.setVisibility(View.VISIBLE);
            }

            // One of four header layouts is chosen: a price-off title; a diamonds percent beside
            // the side diamonds plus chest extras; a centered chest with extras and no percent; or
            // a centered percent and side diamonds with no chest. A price-off text wins whatever
            // the other fields hold.
            if (promotionBonusData.getSpecialBonus50Off() != null) {
                fragment.chestIcon.setVisibility(View.GONE);
                fragment.promotionCircle.setVisibility(View.GONE);
                fragment.priceOffTitle.setVisibility(View.VISIBLE);
                fragment.priceOffTitle.setText(promotionBonusData.getSpecialBonus50Off());
            } else if (promotionBonusData.getDiamondsPercent() != null && fragment.hasBonusOffer(promotionBonusData)) {
                // This branch covers a diamonds percent together with a chest offer, and the
                // percent is placed to the right of the side diamonds. For example, a promotion
                // with a diamonds percent and a chest amount but no chest percent lands here: it
                // shows the chest amount and hides the chest percent while keeping its space.
                fragment.promotionCircle.setVisibility(View.GONE);
                fragment.sideDiamonds.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams percentParams = (RelativeLayout.LayoutParams)fragment.diamondsPercent.getLayoutParams();
                percentParams.addRule(RelativeLayout.RIGHT_OF, R.id.promotion_header_side_diamonds);
                fragment.diamondsPercent.setLayoutParams(percentParams);
                fragment.diamondsPercent.setText(promotionBonusData.getDiamondsPercent());
                fragment.diamondsPercent.setVisibility(View.VISIBLE);
                fragment.showChestMultiplier(promotionBonusData);
                fragment.showChestPercent(promotionBonusData);
            } else if (promotionBonusData.getDiamondsPercent() == null && fragment.hasBonusOffer(promotionBonusData)) {
                // This branch covers a chest offer without a diamonds percent. The percent and the
                // side diamonds are removed, and the chest icon is centered horizontally.
                fragment.diamondsPercent.setVisibility(View.GONE);
                fragment.sideDiamonds.setVisibility(View.GONE);
                fragment.promotionCircle.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams chestParams = (RelativeLayout.LayoutParams)fragment.chestIcon.getLayoutParams();
                chestParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
                fragment.chestIcon.setLayoutParams(chestParams);
                fragment.chestIcon.setVisibility(View.VISIBLE);
                fragment.showChestMultiplier(promotionBonusData);
                fragment.showChestPercent(promotionBonusData);
            }else {
                // This branch covers a promotion with no chest amount and no chest percent. The
                // chest icon is removed, and the percent and side diamonds are both centered in
                // the parent. A dp22 top padding on the percent and a dp35 bottom padding on the
                // side diamonds push the two apart vertically.
                fragment.chestIcon.setVisibility(View.GONE);
                fragment.promotionCircle.setVisibility(View.VISIBLE);
                fragment.diamondsPercent.setText(promotionBonusData.getDiamondsPercent());
                RelativeLayout.LayoutParams percentParams = (RelativeLayout.LayoutParams)fragment.diamondsPercent.getLayoutParams();
                percentParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                fragment.diamondsPercent.setLayoutParams(percentParams);
                int valso = fragment.getResources().getDimensionPixelSize(R.dimen.dp22);
                fragment.diamondsPercent.setPadding(0,valso,0,0);
                fragment.diamondsPercent.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams sideParams = (RelativeLayout.LayoutParams)fragment.sideDiamonds.getLayoutParams();
                sideParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                fragment.sideDiamonds.setLayoutParams(sideParams);
                valso = fragment.getResources().getDimensionPixelSize(R.dimen.dp35);
                fragment.sideDiamonds.setPadding(0,0,0,valso);
                fragment.sideDiamonds.setVisibility(View.VISIBLE);
            }
        } else {
            // Without promotion data the header is removed, and the colony text gets dp25 margins
            // on the left, top and right.
            fragment.promotionHeader.setVisibility(View.GONE);

            LinearLayout.LayoutParams colonyParams = (LinearLayout.LayoutParams) fragment.colonyBonusText.getLayoutParams();
            int dimensionPixelSize = fragment.colonyBonusText.getContext().getResources().getDimensionPixelSize(R.dimen.dp25);
            colonyParams.setMargins(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, 0);
            fragment.colonyBonusText.setLayoutParams(colonyParams);

            // When there is no colony bonus either, the info text gets a dp22 top margin in its
            // place.
            if (fragment.model.getColonyBonus() == null) {
                LinearLayout.LayoutParams infoParams = (LinearLayout.LayoutParams) fragment.infoText.getLayoutParams();
                infoParams.setMargins(0, fragment.infoText.getContext().getResources().getDimensionPixelSize(R.dimen.dp22), 0, 0);
                fragment.infoText.setLayoutParams(infoParams);
            }
        }
    }

    /**
     * True when the promotion offers a chest bonus, meaning a chest percent or a chest amount is
     * present; updatePromotion uses it to choose between header layouts.
     */
    public final boolean hasBonusOffer(PremiumHomeEntity.PromotionBonusData promotionBonusData) {
        return promotionBonusData.getChestPercent() != null || promotionBonusData.getChestAmount() != null;
    }

    /**
     * Error dialog shown by refreshContent when there is nothing to sell; dismissing or cancelling
     * it closes this view.
     */
    public final void showNotAvailableDialog() {
        ButtonDialog bundleDialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
        bundleDialog.dismissListeners.add(new ButtonDialog.DismissListener() {

            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                closeCurrentView();
            }});
        bundleDialog.show(getCallbackFragmentManager(),
                "error_dialog");
    }

    /**
     * Shows a notice with the given message. Its ErrorDialogListener re-enables the layout on
     * dismiss, undoing the disableLayout in PurchaseClickListener. Both error dialogs use the tag
     * error_dialog.
     */
    public static void showErrorDialog(PremiumBuyDiamondsCompactFragment fragment, String errorMessage) {
        ButtonDialog errorDialog = AppUtils.newNoticeDialog(errorMessage, null);
        errorDialog.dismissListeners.add(new ErrorDialogListener(fragment));
        errorDialog.show(fragment.getCallbackFragmentManager(), "error_dialog");
    }

    /**
     * Always makes the chest icon visible. The multiplier background shows the chest amount, or is
     * hidden with its space kept so the header does not shift.
     */
    public final void showChestMultiplier(PremiumHomeEntity.PromotionBonusData promotionBonusData) {
        chestIcon.setVisibility(View.VISIBLE);

        if (promotionBonusData.getChestAmount() != null) {
            chestMultiplierBgr.setText(promotionBonusData.getChestAmount());
            chestMultiplierBgr.setVisibility(View.VISIBLE);
        } else {
            chestMultiplierBgr.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The chest percent text is shown when present; otherwise it is hidden with its space kept.
     */
    public final void showChestPercent(PremiumHomeEntity.PromotionBonusData promotionBonusData) {
        if (promotionBonusData.getChestPercent() != null) {
            chestPercent.setText(promotionBonusData.getChestPercent());
            chestPercent.setVisibility(View.VISIBLE);
        } else {
            chestPercent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills one pack card from the pack. Because holders are reused for other packs, the branches
     * set both the shown and the hidden state of each optional view.
     */
    private void bindCurrencyPack(PackViewHolder h, PremiumBuyDiamondsEntity.PackagesItem pack) {
        final int diamondsAmount = pack.getDiamonds();
        // Counts with more than six digits are shown smaller: 1500000 has seven digits and gets
        // size 24, while 999999 has six and gets 26.
        if (String.valueOf(diamondsAmount).length() > 6) {
            h.diamondsAmount.setTextSize(24);
        } else {
            h.diamondsAmount.setTextSize(26);
        }
        h.diamondsAmount.setText(NumberUtils.formatObject(diamondsAmount));

        int chestDrawable = 0;
        // Categories 1 to 5 pick a closed chest image; any other category leaves the id at 0. The
        // same category also picks the tier color further down.
        switch (pack.getCategoryId()) {
            case 1:
                chestDrawable = R.drawable.close_common;
                break;
            case 2:
                chestDrawable = R.drawable.close_rare;
                break;
            case 3:
                chestDrawable = R.drawable.close_uncommon;
                break;
            case 4:
                chestDrawable = R.drawable.close_epic;
                break;
            case 5:
                chestDrawable = R.drawable.close_legendary;
                break;
        }
        h.chestImage.setImageResource(chestDrawable);

        int chestMultiplier = pack.getChestAmountMod();
        // A multiplier above 1 is shown as x followed by the number, so 3 gives x3; 1 or less
        // hides it.
        if (chestMultiplier > 1) {
            h.multiplierText.setVisibility(View.VISIBLE);
            final String chestMultiplierText = "x" + chestMultiplier;
            h.multiplierText.setText(chestMultiplierText);
        } else {
            h.multiplierText.setVisibility(View.INVISIBLE);
        }

        // The chest hour modifier is shown as given when it is not null.
        String chestPercent = pack.getChestHourMod();
        if (chestPercent != null) {
            h.chestPercentText.setVisibility(View.VISIBLE);
            h.chestPercentText.setText(chestPercent);
        } else {
            h.chestPercentText.setVisibility(View.INVISIBLE);
        }

        h.buyButton.setOnClickListener(new PurchaseClickListener(this, pack));

        // Badges and card styling only apply to packs without a scratched price, and best offer
        // takes precedence over most popular when both are set. A pack with a scratched price just
        // gets its badge hidden.
        if (pack.getScratchedDisplayPrice() == null) {
            if (pack.isBestOffer()) {
                h.itemLayout
                        .setBackgroundResource(R.drawable.compact_card_blue_bgr);
                h.buyButton
                        .setBackgroundResource(R.drawable.button_best_offer_selector);
                h.badgeText.setVisibility(View.VISIBLE);
                h.badgeText.setBackgroundResource(R.drawable.img_premium_band_orange);
                h.badgeText.setText(getStringRes(R.string.premium_buy_diamonds_best_offer));
            } else if (pack.isMostPopular()) {
                h.itemLayout.setBackgroundResource(R.drawable.compact_card_bgr);
                h.buyButton.setBackgroundResource(R.drawable.button_diamonds_selector);
                h.badgeText.setVisibility(View.VISIBLE);
                h.badgeText.setBackgroundResource(R.drawable.img_premium_band_blue);
                h.badgeText.setText(getStringRes(R.string.premium_buy_diamonds_most_popular));
            } else {
                h.itemLayout.setBackgroundResource(R.drawable.compact_card_bgr);
                h.buyButton.setBackgroundResource(R.drawable.button_diamonds_selector);
                h.badgeText.setVisibility(View.INVISIBLE);
            }
        } else {
            h.badgeText.setVisibility(View.INVISIBLE);
        }

        // A tap on the card itself is handled by CompactPackageClickListener with the fragment and
        // pack, apart from the buy button's PurchaseClickListener.
        h.itemLayout.setOnClickListener(new CompactPackageClickListener(this, pack));

        // A null display price clears the text, so a reused row does not keep an earlier pack's
        // price.
        if(pack.getDisplayPrice() !=null) {
            h.priceText.setText(pack.getDisplayPrice());
        } else {
            h.priceText.setText("");
        }
        String scratchedPrice=pack.getScratchedDisplayPrice();
        // The struck-through price appears only for a non-empty scratched price, and it hides the
        // badge again. A null or empty value removes it from the layout (GONE).
        if(scratchedPrice!=null && !scratchedPrice.isEmpty()){
            h.strikePriceText.setVisibility(View.VISIBLE);
            h.strikePriceText.setText(scratchedPrice);
            h.badgeText.setVisibility(View.INVISIBLE);
        } else {
            h.strikePriceText.setVisibility(View.GONE);
        }
        // A positive regular diamond count is shown formatted in the stroked text; zero or less
        // hides it.
        if (pack.getDiamondsRegular() > 0) {
            final int diamondsRegular = pack
                    .getDiamondsRegular();
            h.strokedPriceText
                    .setText(NumberUtils
                            .formatObject(diamondsRegular));
            h.strokedPriceText.setVisibility(View.VISIBLE);
        } else {
            h.strokedPriceText.setVisibility(View.INVISIBLE);
        }

        // The bonus strip takes the tier color of the pack's category even when the strip ends up
        // hidden.
        int tierColor = IconMapper.getTierColor(pack
                .getCategoryId());
        h.progressiveBonusText.setBackgroundColor(tierColor);
        int progressiveBonus = pack.getBonusPercent();
        // A bonus of 15 reads +15% followed by the localized bonus word; 0 or less hides the
        // strip.
        if (progressiveBonus > 0) {
            h.progressiveBonusText.setVisibility(View.VISIBLE);
            final String bonusText = "+"
                    + progressiveBonus + "% " + getStringRes(R.string.premium_buy_diamonds_bonus);
            h.progressiveBonusText.setText(bonusText);
        } else {
            h.progressiveBonusText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.premium_buy_diamonds_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets the first chance at the result. The superclass handles it only
        // when there is no helper or the helper returns false.
        if (billingHelper == null
                || !billingHelper.handleActivityResult(requestCode, resultCode,
                data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // skuList has to exist before refreshContent, which clears and fills it.
        skuList = new ArrayList<>();

        // The billing client is created for the payment provider id of the configured store.
        billingHelper = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (billingHelper != null) {
            // With disposeOnDestroy cleared, onDestroy leaves the helper undisposed.
            if (disposeOnDestroy) {
                billingHelper.dispose(null);
            }
        }
    }

    @Override
    public void onCountdownFinished(int token) {
        // Any token triggers the reload through the controller; the only timer this fragment
        // registers is the promotion timer with token 0.
        controller.loadBuyDiamonds();
    }
}
