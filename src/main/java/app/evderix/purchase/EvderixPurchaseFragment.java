/*
 * Buy tab of the evderix screen. initUi binds the views once. refreshContent then redraws the
 * price, the discount banner and its countdown, the crossed-out original price, the token icons
 * and the loot crate animation from the model. When the model holds a new token, the crate loops
 * with that token's image swapped in and the buy button is disabled. Otherwise an idle crate
 * starts once contentFrame has a size. onClick routes the buy button, the animation layer, the
 * token icons and the header info to a purchase call or a dialog. When the discount countdown
 * ends, the purchase data is reloaded.
 */
package app.evderix.purchase;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.countdown.CountdownManager;
import app.evderix.EvderixModule;
import app.evderix.EvderixPurchaseCallback;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewHolders;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.evderix.EvderixPurchaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.evderix.EvderixAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class EvderixPurchaseFragment extends BaseTabFragment<EvderixPurchaseEntity, EvderixModule> implements View.OnClickListener, CountdownManager.CountdownListener {

	public LinearLayout itemsLayout;
	public TextView priceText;
	public StrikeThroughRedTextView originalPriceText;
	public IOButton buyButton;
	public AnimationLayerImageView animationLayer;
	public FrameLayout contentFrame;
	public DiamondDiscountBanner discountBanner;
	/**
	 * Drives the banner timer label. This fragment is its listener through onCountdownFinished,
	 * and onDestroyView resets it.
	 */
	public CountdownManager countdownHelper;
	public TextView timerText;
	/**
	 * Subtracted from the crate animation's start Y. LootCrateCallback sets it to width minus
	 * height when contentFrame is wider than tall.
	 */
	public float pendingOffset;

	@Override
	public int getLayoutId() {
		return R.layout.evderix_purchase_tab_layout;
	}

	@Override
	public void initUi(View view) {
		itemsLayout = view.findViewById(R.id.token_tab_bar);
		priceText = view.findViewById(R.id.evderix_price);
		originalPriceText = view.findViewById(R.id.evderix_price_original);
		discountBanner = view.findViewById(R.id.diamond_discount_banner);
		countdownHelper = new CountdownManager(this);
		// The timer label lives inside the banner, so it is looked up in the banner and not in the
		// root view.
		timerText = discountBanner.findViewById(R.id.timer_diamond_discount_banner);

		buyButton = view.findViewById(R.id.gatchapon_button);
		buyButton.setOnClickListener(this);

		contentFrame = view.findViewById(R.id.evderix_purchase_tab_anim_content);
		Context context = requireContext();
		// On tablets the content is pushed down by 80dp, converted to pixels with the screen
		// density. For example, a density of 2.0 gives 160px of top padding.
		if (ScreenUtils.isTablet(context)) {
			float paddingDp = 80 * context.getResources().getDisplayMetrics().density;
			contentFrame.setPadding(0, (int) paddingDp, 0, 0);
		}
		animationLayer = view.findViewById(R.id.evderix_purchase_animation_layer);

		// Starts at zero for each new view, so the start Y is 60 until LootCrateCallback measures
		// a wide frame.
		pendingOffset = 0;
		view.findViewById(R.id.evderix_header_info).setOnClickListener(this);
	}

	@Override
	public void refreshContent() {
		priceText.setText(LocaleHelper.format("%s", model.getEvderixPrice()));

		BuildScreenEntity.DiamondDiscount diamondDiscount = model.getDiamondDiscount();
		if (diamondDiscount != null) {
			String percentage = diamondDiscount.getDiamondDiscountPercent();
			String campaign = diamondDiscount.getTitle();
			// The time left is turned from seconds into the milliseconds used by the formatter and
			// the countdown; for example, 90 becomes 90000.
			long timeRemaining = diamondDiscount.getTimeLeft() * 1000L;

			discountBanner.setDiscount(percentage, campaign);

			// The first label text is one second below the countdown's start, so 90000 ms is shown
			// as the duration of 89000 ms.
			String formattedTime = TimeFormatter.formatDuration(timeRemaining - 1000L, true);
			timerText.setText(formattedTime);

			// Clears the running countdowns and any entry keyed by this label's id before it
			// registers a fresh entry with the new remaining time.
			countdownHelper.reset();
			countdownHelper.removeEntry(timerText.getId());
			CountdownManager.Entry2 entry = new CountdownManager.Entry2(timeRemaining, timerText.getId(), timerText);
			countdownHelper.addEntry(entry);

			discountBanner.setVisibility(View.VISIBLE);
		} else {
			discountBanner.setVisibility(View.GONE);
		}

		int originalPrice = model.getEvderixPriceOrg();
		// Zero or a negative original price means there is nothing to strike through, so the label
		// is hidden.
		if (originalPrice > 0) {
			originalPriceText.setIsDiagonal(true);
			originalPriceText.setText(NumberUtils.formatObject(originalPrice));
			originalPriceText.setVisibility(View.VISIBLE);
		} else {
			originalPriceText.setVisibility(View.GONE);
		}

		// Icons are rebuilt only when the child count differs from the token count. An unchanged
		// count keeps the existing views and their loaded images.
		int count = model.getTokensInfo().size();
		boolean rtl = LocaleHelper.isRtl;
		if (itemsLayout.getChildCount() != count) {
			itemsLayout.removeAllViews();
			ImageView imageView;
			for (int i = 0; i < count; i++) {
				// In right-to-left locales the tokens are added in reverse; with 3 tokens, step
				// i=0 reads index 2.
				int index = rtl ? count - 1 - i : i;
				ImperialItem item = model.getTokensInfo().valueAt(index);
				// A null entry is skipped, which leaves fewer children than count, so the next
				// refresh rebuilds the row again.
				if (item != null) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Equal weights on wrap_content icons share the row's spare width evenly.
					params.weight = 1;
					imageView = new ImageView(getContext());
					int padding = (int) requireContext().getResources().getDimension(R.dimen.dp7);
					imageView.setPadding(padding, padding, padding, padding);
					imageView.setLayoutParams(params);
					// Picasso loads the image in the background and shows the small preloading
					// drawable until it arrives. No callback is passed, so load results are not
					// reported here.
					RequestCreator r = Picasso.get()
							.load(item.getImage());
					r.placeholder(R.drawable.preloading_animation_small);
					r.config(Bitmap.Config.ARGB_8888);
					r.into(imageView, null);
					imageView.setAdjustViewBounds(true);
					imageView.setBackground(getResources().getDrawable(R.drawable.btn_tavern_buy_tickets_selected));
					// The view id is the item type, which onClick uses as the key to fetch the
					// item again from getTokensInfo.
					imageView.setId(item.getType());
					imageView.setOnClickListener(this);
					itemsLayout.addView(imageView);
				}
			}
		}

		// A pending new token means a purchase result is on show. The button stays off here, and
		// PurchaseAnimationCallback.onEnd turns it back on.
		boolean buttonDisabled = model.getNewToken() != null;
		buyButton.setEnabled(!buttonDisabled);

		if (buttonDisabled) {
			String image;
			// Type codes 1032 to 1035 pick a named token image. Any other type keeps ring.png, so
			// the swap entry below maps ring.png to itself.
			switch (model.getNewToken().getType()) {
				case 1032:
					image = "nobility_token_rare.png";
					break;
				case 1033:
					image = "nobility_token_epic.png";
					break;
				case 1034:
					image = "nobility_token_legendary.png";
					break;
				case 1035:
					image = "nobility_token_divine.png";
					break;
				default:
					image = "ring.png";
					break;
			}

			// The previous animation is freed before the result version plays, and clicks on the
			// layer now open the new token's dialog.
			animationLayer.release();
			animationLayer.setOnClickListener(this);
			AppUtils.FlashAnimationRequest purchaseAnimationRequest = new AppUtils.FlashAnimationRequest(R.raw.loot_crate);
			purchaseAnimationRequest.startX = 0;
			// Uses the same start Y as LootCrateCallback, 60 minus pendingOffset; for a 1000x800
			// frame that is 60 - 200 = -140. The end point uses contentFrame's current size, which
			// is 0 before layout.
			purchaseAnimationRequest.startY = 60 - pendingOffset;
			purchaseAnimationRequest.endX = contentFrame.getWidth();
			purchaseAnimationRequest.endY = contentFrame.getHeight();
			purchaseAnimationRequest.playMode = 1;
			// Swap the default ring image for the purchased token's image
			HashMap<String, String> map = new HashMap<>(1);
			map.put("ring.png", image);
			purchaseAnimationRequest.params = map;
			FlaDrawable drawable = animationLayer.playAnimation(purchaseAnimationRequest,
                    new PurchaseAnimationCallback(this, animationLayer), -1);
			// Playback jumps straight to frame 166, and each later loop goes back to that frame
			// instead of frame 0.
			drawable.setShouldLoop(true);
			final int state = 166;
			drawable.loopStartFrame = state;
			drawable.rootLayer.gotoFrame(state);
			drawable.rootLayer.setFrameSpeed(60);
		} else {
			// With no new token, the idle crate starts only after contentFrame reports its size,
			// because LootCrateCallback needs both the width and the height for its bounds and
			// offset.
			ViewHolders.whenSizeKnown(contentFrame, new LootCrateCallback(this, animationLayer));

			// The layer's click listener is removed, so the idle crate opens no dialog.
			animationLayer.setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		// Input is blocked while a click is handled. Each branch below turns the root view and the
		// layout back on before it leaves.
		disableLayout();
		disableRootView();
		switch (v.getId()) {
			case R.id.gatchapon_button:
				// The purchase is sent only when the price does not exceed the available diamonds.
				// A price of 300 with 300 diamonds buys; with 299 diamonds the not-enough dialog
				// shows instead.
				if (model.getEvderixPrice() <= model.getAvailableDiamonds()) {
					AsyncServiceFactory.createAsyncService(EvderixAsyncService.class,
							new EvderixPurchaseCallback(controller, controller.callback))
							.buyToken();
					// The button is disabled at once, so it cannot be tapped again while the
					// purchase request is in flight.
					buyButton.setEnabled(false);
				} else {
					showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), model.getEvderixPrice());
				}
				enableRootView();
				enableLayout();
				break;
			case R.id.evderix_purchase_animation_layer:
				AppUtils.showImperialItemDialog(this, model.getNewToken(), controller, "evderix_purchased_token_item_dialog");
				enableRootView();
				enableLayout();
				break;
			// Token icons carry their item type as view id, set in refreshContent.
			case 1031:
			case 1032:
			case 1033:
			case 1034:
			case 1035:
				ImperialItem item = model.getTokensInfo().get(v.getId());
				// The model's item is changed in place: use from inventory is turned off and its
				// count is set to -1, and then the dialog opens.
				item.setCanUseFromInventory(false);
				item.setItemCount(-1);
				AppUtils.showImperialItemDialog(this, item, controller, "token_info");
				enableRootView();
				enableLayout();
				break;
			case R.id.evderix_header_info: {
				AppUtils.showDefaultDialog(this, model.getDescription(), "info_dialog_evderix_purchase");
				enableRootView();
				enableLayout();
			}
			break;
			default:
				enableRootView();
				enableLayout();
				break;
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void onDestroyView() {
		if (countdownHelper != null) {
			countdownHelper.reset();
		}
		super.onDestroyView();
	}

	@Override
	public void onCountdownFinished(int seed) {
		AsyncServiceFactory.createAsyncService(EvderixAsyncService.class,
				new AsyncServiceCallbackForView(controller.callback,
						EvderixPurchaseTabsFragment.class).setMode(2)).loadPurchase();
	}
}
