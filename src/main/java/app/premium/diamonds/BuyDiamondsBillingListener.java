/*
 * Receives store inventory results for the diamond shop and builds the package cards from them.
 * onInventoryLoaded first shows or hides the promotion header and starts a bonus countdown. On
 * phones it fills an inline bonus banner; on tablets it builds an icon animation and posts the
 * fragment's bonusTicker. It then copies store prices onto each package model, inflates one card
 * per package and hands the cards to the fragment's grids. Consume callbacks clear the loading
 * flag; inventory errors open the fragment's error dialog.
 */
package app.premium.diamonds;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import net.drasato.pocketkingdom.R;

import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import app.countdown.CountdownManager;
import app.ui.helpers.IconMapper;

import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class BuyDiamondsBillingListener extends BillingClient2.InventoryListener {

	public final PremiumBuyDiamondsFragment fragment;

	public BuyDiamondsBillingListener(PremiumBuyDiamondsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInventoryLoaded(Map<String, ProductDetails> inventory) {
		final PremiumHomeEntity.PromotionBonusData promotionDataBonus = fragment.model.getPromotionBonusData();
		if (promotionDataBonus != null) {
			// The handler is created on the main looper only once and is kept on the fragment, so
			// later loads reuse it for bonusTicker.
			if (fragment.handler == null) {
				fragment.handler = new Handler(Looper.getMainLooper());
			}
			fragment.headerView.setVisibility(View.VISIBLE);
			// Scaled by 1000 before use, e.g. 90 becomes 90000, in long so large values do not wrap.
			long timeLeft = promotionDataBonus.getTimeLeft() * 1000L;

			// Entry 0 is removed before the bonus timer is added. That timer is built with 0 as
			// its second argument and is bound to fragment.bonusTimer.
			CountdownManager countdownManager = new CountdownManager(fragment);
			countdownManager.removeEntry(0);
			
			CountdownManager.Entry2 bonusTimer = new CountdownManager.Entry2(timeLeft, 0, fragment.bonusTimer);
			countdownManager.addEntry(bonusTimer);
			
			// Phones show the promotion image and text inline in bonusContainer. Tablets instead
			// animate the watch icon in the header and open the promotion dialog when the header
			// is clicked.
			if (!fragment.isTablet) {
				String imageUrl = promotionDataBonus.getImageUrl();
				fragment.bonusImage.loadUrl(imageUrl, -1, -1);
				fragment.bonusImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				String dialog = promotionDataBonus.getDialog();
				fragment.bonusText.setText(dialog);

				fragment.bonusContainer.setVisibility(View.VISIBLE);

			} else {
				ImageView promoWatch = (ImageView) fragment.headerView.findViewById(R.id.iv_promo_watch);

				// A new animation is built only when none exists or the previous one is not
				// running, so a reload during playback does not replace it. Starting it is left to
				// bonusTicker, which is posted 2500 ms later.
				if (fragment.bannerAnimator == null || !fragment.bannerAnimator.isRunning()) {

					fragment.bannerAnimator = new AnimatorSet();

					// The sequence is: grow to 1.4x over 400 ms, shake, then shrink back over 300
					// ms.
					ObjectAnimator animScaleX = ObjectAnimator.ofFloat(promoWatch, "scaleX", 1f, 1.4f);
					animScaleX.setDuration(400);
					ObjectAnimator animScaleY = ObjectAnimator.ofFloat(promoWatch, "scaleY", 1f, 1.4f);
					animScaleY.setDuration(400);

					AnimatorSet slideGrowSet = new AnimatorSet();
					slideGrowSet.playTogether(animScaleX, animScaleY);

					ObjectAnimator animRotate = ObjectAnimator.ofFloat(promoWatch, "rotation", 0f, 6f);
					animRotate.setDuration(45 * 1);

					ObjectAnimator animRotateBack2 = ObjectAnimator.ofFloat(promoWatch, "rotation", 6f, 0f);
					animRotateBack2.setDuration(45 * 1);

					// Each swing lasts 90 ms. Nine repeats in REVERSE mode give 10 swings (900
					// ms), and the last one runs -6 to 6, so the shake ends at +6 and matches the
					// 6-to-0 step that follows. The whole shake takes 45 + 900 + 45 = 990 ms.
					ObjectAnimator animRotateP2N2 = ObjectAnimator.ofFloat(promoWatch, "rotation", 6f, -6f);
					animRotateP2N2.setDuration(45 * 2);
					animRotateP2N2.setRepeatCount(9);
					animRotateP2N2.setRepeatMode(ValueAnimator.REVERSE);
					animRotateP2N2.setInterpolator(new LinearInterpolator());

					AnimatorSet bumpBellSet = new AnimatorSet();
					bumpBellSet.playSequentially(animRotate, animRotateP2N2, animRotateBack2);

					ObjectAnimator animScaleXBack = ObjectAnimator.ofFloat(promoWatch, "scaleX", 1.4f, 1f);
					animScaleXBack.setDuration(300);
					ObjectAnimator animScaleYBack = ObjectAnimator.ofFloat(promoWatch, "scaleY", 1.4f, 1f);
					animScaleYBack.setDuration(300);

					AnimatorSet slideShrinkSet = new AnimatorSet();
					slideShrinkSet.playTogether(animScaleXBack, animScaleYBack);

					// A full run takes 400 + 990 + 300 = 1690 ms.
					fragment.bannerAnimator.playSequentially(slideGrowSet, bumpBellSet, slideShrinkSet);
					fragment.handler.postDelayed(fragment.bonusTicker, 2500);
				}

				fragment.headerView.setOnClickListener(new PromotionBonusClickListener(fragment, promotionDataBonus));
			}
		} else {
			fragment.headerView.setVisibility(View.GONE);
		}
		// The first pass copies store data onto the package models and skips null entries.
		PremiumBuyDiamondsEntity.PackagesItem[] packages = fragment.model.getPackages();
		int length = packages.length;
		for (int i = 0; i < length; i++) {
			PremiumBuyDiamondsEntity.PackagesItem page = packages[i];
			if (page == null) {
				continue;
			}

			// A package whose product is missing from the inventory keeps the price it already
			// had.
			ProductDetails product = inventory.get(page.getProductId());
			if (product != null) {
				page.setPrice(product.getPrice());

				// The real price stored here is later passed to sendIntention when this package is
				// bought.
				page.setRealPrice(BillingProvider.getRealPrice(product));
			}

			// The scratched product id names a second store item, whose price fills the card's
			// scratchedPrice view.
			ProductDetails scratchedPrice = inventory.get(page.getScratchedProductId());
			if (scratchedPrice != null) {
				page.setScratchedPrice(scratchedPrice.getPrice());
			}
		}

		ArrayList<View> topViews = new ArrayList<>();
		ArrayList<View> packageViews = new ArrayList<>();
		ArrayList<View> bottomViews = new ArrayList<>();
		// The second pass inflates one card per package without a parent view. The holder caches
		// the card's child views on the view tag.
		for (int i = 0; i < packages.length; i++) {
			PremiumBuyDiamondsEntity.PackagesItem item = packages[i];
			View view = fragment.inflater.inflate(R.layout.premium_buy_diamonds_item, null);
			PremiumBuyDiamondsFragment.PackageViewHolder holder = (PremiumBuyDiamondsFragment.PackageViewHolder) view.getTag();
			if (holder == null) {
				holder = fragment.new PackageViewHolder();
				holder.regularDiamonds = (StrikeThroughRedTextView) view.findViewById(R.id.diamonds_regular);
				holder.packageContent = (OutlineTextView) view.findViewById(R.id.premium_buy_diamonds_package_content);
				holder.plusBonus = (OutlineTextView) view.findViewById(R.id.premium_buy_diamonds_plus_bonus);
				holder.packageIcon = (ImageView) view.findViewById(R.id.premium_buy_diamonds_package_icon);
				holder.packageIcon.setClickable(true);
				holder.additionalBonusesUpper = (OutlineTextView) view.findViewById(R.id.additional_bonuses_upper);
				holder.additionalBonusesBottom = (OutlineTextView) view.findViewById(R.id.additional_bonuses_bottom);
				holder.price = (TextView) view.findViewById(R.id.premium_buy_diamonds_package_price);
				holder.scratchedPrice = (StrikeThroughRedTextView) view.findViewById(R.id.premium_buy_diamonds_package_scratched_price);
				holder.buyButton = (Button) view.findViewById(R.id.premium_buy_diamonds_buy_button);
				holder.cardContainer = (RelativeLayout) view.findViewById(R.id.premium_buy_diamonds_card_container);
				holder.bonusText = (TextView) view.findViewById(R.id.premium_buy_diamonds_bonus_text);
				holder.threeDiamondsIcon = (ImageView) view.findViewById(R.id.premium_buy_dimonds_icon_three_dimonds);
				holder.bandText = (TextView) view.findViewById(R.id.dummy_text);
				TextView progressiveBonus = (TextView) view.findViewById(R.id.premium_progressive_bonus);
				view.setTag(holder);
			}
			int bonusColor = IconMapper.getTierColor(item.getBonusType());
			int bonusPercent = item.getBonusPercent();
			holder.bonusText.setBackgroundColor(bonusColor);
			// Fall back to the package bonus when no bonus percent is set
			if (bonusPercent <= 0) {
				bonusPercent = item.getPackageBonusPercent();
			}
			// Example: with bonusPercent 0 and packageBonusPercent 20, the badge shows "+20% "
			// followed by the bonus label. If both are zero or below, the badge is hidden but
			// keeps its space.
			if (bonusPercent > 0) {
				String bonusLabel = fragment.getStringRes(R.string.premium_buy_diamonds_bonus);
				holder.bonusText.setText("+" + bonusPercent + "% " + bonusLabel);
			} else {
				holder.bonusText.setVisibility(View.INVISIBLE);
			}
			int regularDiamonds = item.getRegularDiamonds();
			// A regular amount of 0 hides the comparison figure and frees its space.
			if (regularDiamonds == 0) {
				holder.regularDiamonds.setVisibility(View.GONE);
			} else {
				String regularText = NumberUtils.formatObject(regularDiamonds);
				holder.regularDiamonds.setText(regularText);
				holder.regularDiamonds.setStrokeWidth(6f);
				holder.regularDiamonds.setVisibility(View.VISIBLE);
			}
			String diamondsText = NumberUtils.formatObject(item.getDiamonds());
			holder.packageContent.setText(diamondsText);
			// There are three card styles. Limited offers hide every bonus decoration. Packages
			// without a bonus icon hide the icons and make the bottom bonus area open
			// PackageClickListener. All other packages only hide plusBonus.
			if (item.isLimitedOffer()) {
				holder.additionalBonusesUpper.setVisibility(View.GONE);
				holder.additionalBonusesBottom.setVisibility(View.GONE);
				holder.plusBonus.setVisibility(View.INVISIBLE);
				int bottomPadding = fragment.getResources().getDimensionPixelOffset(R.dimen.dp6);
				holder.plusBonus.setPadding(0, 0, 0, bottomPadding);
				holder.bonusText.setVisibility(View.GONE);
			} else if (!item.hasBonusIcon()) {
				holder.threeDiamondsIcon.setVisibility(View.INVISIBLE);
				holder.additionalBonusesUpper.setVisibility(View.INVISIBLE);
				holder.additionalBonusesBottom.setBackgroundResource(R.drawable.img_premium_three_diamonds);
				holder.plusBonus.setVisibility(View.INVISIBLE);
				holder.bonusText.setVisibility(View.INVISIBLE);
				holder.packageIcon.setVisibility(View.INVISIBLE);
				holder.packageContent.setCompoundDrawablePadding(10);
				holder.additionalBonusesBottom.setOnClickListener(new PackageClickListener(fragment, item));
			} else {
				holder.plusBonus.setVisibility(View.INVISIBLE);
			}
			// Best offers show the upper bonus label again, even if a branch above hid it, and
			// switch to the special card background.
			if (item.isBestOffer()) {
				holder.additionalBonusesUpper.setVisibility(View.VISIBLE);
				holder.cardContainer.setBackgroundResource(R.drawable.img_premium_special_card);
			}
			int multiplier = item.getBonusMultiplier();
			String bonusDescription = item.getBonusDescription();
			int bonusType = item.getBonusType();
			// Multiplier and description text apply only for a positive bonus type. For example,
			// multiplier 3 shows "x3".
			if (bonusType > 0) {
				if (multiplier > 0) {
					holder.additionalBonusesUpper.setText("x".concat(String.valueOf(multiplier)));
				}
				if (bonusDescription != null) {
					holder.additionalBonusesBottom.setText(bonusDescription);
				}
			}
			holder.packageIcon.setImageResource(IconMapper.getRarityCloseIcon(bonusType));
			holder.packageIcon.setOnClickListener(new PackageIconClickListener(fragment, item));
			String bandLabel;
			int bandRes;
			// Limited offer overrides most popular, which overrides best offer. A card with none
			// of these flags hides the band. The best-offer button background is kept whichever
			// band wins.
			if (item.isBestOffer()) {
				bandLabel = fragment.getStringRes(R.string.premium_buy_diamonds_best_offer);
				holder.buyButton.setBackgroundResource(R.drawable.button_best_offer_selector);
				bandRes = R.drawable.img_premium_band_orange;
			} else {
				bandLabel = null;
				bandRes = 0;
			}
			if (item.isMostPopular()) {
				bandRes = R.drawable.img_premium_band_blue;
				bandLabel = fragment.getStringRes(R.string.premium_buy_diamonds_most_popular);
			}
			if (item.isLimitedOffer()) {
				bandRes = R.drawable.img_premium_band_green;
				bandLabel = fragment.getStringRes(R.string.premium_buy_diamonds_limited_offer);
			}
			if (bandRes != 0) {
				holder.bandText.setBackgroundResource(bandRes);
				holder.bandText.setText(bandLabel);
				// -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
				holder.bandText.setTextColor(-1);
				holder.bandText.setVisibility(View.VISIBLE);
			} else {
				holder.bandText.setVisibility(View.INVISIBLE);
			}
			String priceText = item.getPrice();
			holder.price.setText(priceText);
			String scratchedPriceText = item.getScratchedPrice();
			// The scratched price is shown only when it is neither null nor empty.
			if (scratchedPriceText != null && !scratchedPriceText.isEmpty()) {
				holder.scratchedPrice.setVisibility(View.VISIBLE);
				holder.scratchedPrice.setText(scratchedPriceText);
			} else {
				holder.scratchedPrice.setVisibility(View.GONE);
			}
			holder.buyButton.setOnClickListener(new PackageBuyClickListener(fragment, item));
			packageViews.add(view);
		}
		fragment.addViewsToGroup(fragment.upperGrid, topViews);
		// The package cards go to centralGrid in package order.
		fragment.addViewsToGroup(fragment.centralGrid, packageViews);
		fragment.addViewsToGroup(fragment.bottomGrid, bottomViews);
	}

	@Override
	public void onInventoryError(String error) {
		PremiumBuyDiamondsFragment.showErrorDialog(fragment, error);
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
