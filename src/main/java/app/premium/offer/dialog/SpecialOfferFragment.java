/*
 * Screen form of the special offer inside the app's view list. onCreate builds a countdown that
 * closes the view when time runs out, plus a billing client for the configured store.
 * refreshContent fills the views from the model, restarts the countdown, sets loading, and queries
 * the SKU's store price. If the billing client needs setup, the query goes through
 * InventoryRetryCallback, and PriceQueryListener writes the result back. The buy click sends the
 * intention and starts a purchase handled by PurchaseCallback, and onActivityResult passes the
 * result to the billing client first.
 */
package app.premium.offer.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Arrays;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.TimeFormatter;
import premium.callback.PremiumActelService;
import app.ui.list.AbstractView;

public class SpecialOfferFragment
		extends AbstractView<PremiumSpecialOfferEntity, PremiumActelService> {
	public ImageView infoIcon;

	public TextView descriptionView;

	public TextView priceView;

	public TextView normalAmountView;

	public TextView discountAmountView;

	public TextView timeLeftView;

	public TextView woodView;

	public TextView ironView;

	public TextView stoneView;

	public TextView goldView;

	public TextView archersView;

	public TextView spiesView;

	public TextView wagonView;

	public TextView premiumView;

	public Button buyButton;

	public CountdownManager.CountdownListener closeListener;

	/**
	 * Holds the time-left entry under id 1; when it ends, closeListener closes the view.
	 */
	public CountdownManager countdownTimer;

	/**
	 * Created in onCreate from the configured store's payment provider id. The billing callbacks
	 * in this package query, purchase and dispose through it.
	 */
	public BillingClient2 billingHelper;

	/**
	 * Cleared by PurchaseCallback once a purchase is done, so that onDestroy leaves disposal to
	 * the consume callbacks.
	 */
	public boolean disposeOnDestroy = true;

	/**
	 * Store price string set by PriceQueryListener when the inventory query returns.
	 */
	public String price;

	/**
	 * Unlike the dialog, these ids are cast straight to TextView, so in this layout they must be
	 * text views rather than tile containers.
	 */
	@Override
	public void initUi(View v) {
		descriptionView = (TextView) v.findViewById(R.id.special_offer_description);
		priceView = (TextView) v.findViewById(R.id.special_offer_price);
		normalAmountView = (TextView) v.findViewById(R.id.special_offer_diamond_normal_amount);
		discountAmountView = (TextView) v.findViewById(R.id.special_offer_diamond_discount_amount);
		timeLeftView = (TextView) v.findViewById(R.id.special_offer_time_left);
		woodView = (TextView) v.findViewById(R.id.special_offer_pop_up_wood);
		ironView = (TextView) v.findViewById(R.id.special_offer_pop_up_iron);
		stoneView = (TextView) v.findViewById(R.id.special_offer_pop_up_stone);
		goldView = (TextView) v.findViewById(R.id.special_offer_pop_up_gold);
		archersView = (TextView) v.findViewById(R.id.special_offer_pop_up_archers);
		spiesView = (TextView) v.findViewById(R.id.special_offer_pop_up_spies);
		wagonView = (TextView) v.findViewById(R.id.special_offer_pop_up_wagon);
		premiumView = (TextView) v.findViewById(R.id.special_offer_pop_up_premium);
		infoIcon = (ImageView) v.findViewById(R.id.special_offer_info);
		// The info icon and buy button share one listener, which branches on the clicked view's
		// id.
		infoIcon.setOnClickListener(clickListener);
		buyButton = (Button) v.findViewById(R.id.special_offer_buy_button);
		buyButton.setOnClickListener(clickListener);
	}

	/**
	 * Every click plays the sound and disables the layout first. The info branch re-enables it
	 * when the notice is dismissed, the buy branch through the purchase callbacks, and any other
	 * view right away.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			playSoundFx();
			disableLayout();
			int clickedId = view.getId();
			if (clickedId == infoIcon.getId()) {
				ButtonDialog dialog = AppUtils.newNoticeDialog(model.getInfoSuffix(), null);
				dialog.dismissListeners.add(new ReloadOnDismissListener(SpecialOfferFragment.this));
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				// Any earlier info dialog is removed in the same transaction, so only one shows
				// under DIALOG_INFO.
				Fragment prev = fm.findFragmentByTag("DIALOG_INFO");
				if (prev != null) {
					ft.remove(prev);
				}
				dialog.show(ft, "DIALOG_INFO");
			} else if (clickedId == buyButton.getId()) {
				if (model != null) {
					// The intention is sent before the purchase flow starts, with whatever real
					// price PriceQueryListener has stored in the model.
					controller.sendIntention(model.getIntention(), true, model.getRealPrice());
					String sku = model.getId();
					String intentionId = model.getIntentionId();
					// 25857 is the request code of the purchase flow
					billingHelper
                            .purchase(sku, intentionId, SpecialOfferFragment.this.getActivity(), 25857, true, new PurchaseCallback(SpecialOfferFragment.this));
				}
			} else {
				enableLayout();
			}
		}
	};

	/**
	 * With no model, the footer is hidden and the container made invisible. Otherwise everything
	 * is filled and a price query starts.
	 */
	@Override
	public void refreshContent() {
		if (model != null) {
			showFooter();
			viewContainer.setVisibility(View.VISIBLE);

			String infoPrefix = model.getInfoPrefix();
			descriptionView.setText(infoPrefix);

			PremiumSpecialOfferEntity.Resources res = model.getResources();
			if (res != null) {
				int wood = res.getWood();
				woodView.setText(NumberUtils.formatObject(wood));

				int iron = res.getIron();
				ironView.setText(NumberUtils.formatObject(iron));

				int stone = res.getStone();
				stoneView.setText(NumberUtils.formatObject(stone));

				int gold = res.getGold();
				goldView.setText(NumberUtils.formatObject(gold));

				int lightArcher = res.getLightArchers();
				archersView.setText(NumberUtils.formatObject(lightArcher));

				int lightSpy = res.getLightSpies();
				spiesView.setText(NumberUtils.formatObject(lightSpy));

				int lightCart = res.getLightCarts();
				wagonView.setText(NumberUtils.formatObject(lightCart));

				int premiumD = res.getPremiumDays();
				String days = getResources().getString(R.string.common_days);
				premiumView.setText(String.valueOf(premiumD) + " " + days);
			}

			// The model's price is shown first and is replaced if the store query returns an entry
			// for the SKU.
			String price = model.getPrice();
			priceView.setText(price);

			int regular = model.getDiamondsRegular();
			// Diamond counts use String.valueOf without formatting, unlike the resource amounts
			// above.
			normalAmountView.setText(String.valueOf(regular));

			int diamonds = model.getDiamonds();
			discountAmountView.setText(String.valueOf(diamonds));

			// The long multiplication keeps large values from overflowing int; for example, 3600
			// becomes 3600000.
			long timeLeft = model.getTimeLeft() * 1000L;
			String formatted = TimeFormatter.formatDuration(timeLeft, true);
			timeLeftView.setText(formatted);
			// Replacing entry 1 keeps only one countdown when the content is refreshed again.
			countdownTimer.removeEntry(1);
			countdownTimer.addEntry(new CountdownManager.Entry2(timeLeft, 1, timeLeftView));

			// Loading stays on until PriceQueryListener's consume callbacks clear it.
			loading = true;
			updateLoadingState();

			String sku = model.getId();
			// The query covers only this offer's SKU, passed as a one-element list.
			List<String> skus = Arrays.asList(new String[] { sku });
			PriceQueryListener priceQueryListener = new PriceQueryListener(this, sku);
			// Without setup, the query waits for InventoryRetryCallback.onSetupDone, and a setup
			// error shows a dialog that closes this view.
			if (!billingHelper.isSetUp()) {
				billingHelper.setUp(getActivity(), new InventoryRetryCallback(this, skus, priceQueryListener));
			} else {
				billingHelper.queryInventory(skus, true, priceQueryListener);
			}
		} else {
			hideFooter();
			viewContainer.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.premium_special_offer_view_title);
	}

	/**
	 * Re-enables the layout each time the view becomes visible.
	 */
	@Override
	public void onViewVisible() {
		super.onViewVisible();
		enableLayout();
	}

	/**
	 * The billing client sees the result first; only results it does not handle go to the
	 * superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Sets the footer layout and builds the countdown manager and billing client, all of which
	 * refreshContent relies on.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseFooterLayout = R.layout.component_footer_premium_special_offer;
		closeListener = new CountdownManager.CountdownListener() {

			@Override
			public void onCountdownFinished(int id) {
				closeCurrentView();
			}
		};
		countdownTimer = new CountdownManager(closeListener);
		billingHelper = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
	}

	/**
	 * Disposes the billing client unless a completed purchase handed disposal to the consume
	 * callbacks.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingHelper != null && disposeOnDestroy) {
			billingHelper.dispose(null);
		}
	}

	/**
	 * Resets the countdown before the views go, so it stops updating timeLeftView.
	 */
	@Override
	public void onDestroyView() {
		if (countdownTimer != null) {
			countdownTimer.reset();
		}
		super.onDestroyView();
	}

	/**
	 * Back navigation is always refused for this view.
	 */
	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_premium_special_offer;
	}
}
