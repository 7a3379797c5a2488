/*
 * Full-screen dialog form of the special offer. onCreateView looks up every view, then
 * onViewInflated fills them from the controller entity and starts a price load. That covers the
 * description, resource and unit amounts with icons, regular and discounted diamond counts, and a
 * countdown of the time left. The countdown manager built in onCreate dismisses the dialog when
 * its entry ends and is reset in onDestroyView. The dialog itself is the buy button's click
 * listener, and sendIntentionId reports the offer intention with its real price through the
 * presenter.
 */
package app.premium.offer.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.Unit;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.helpers.TimeFormatter;
import premium.callback.PremiumActelService;

public class SpecialOfferDialog
		extends PremiumOfferBaseDialog<PremiumSpecialOfferEntity, PremiumActelService> {

	/**
	 * Built in onCreate; when a countdown entry finishes it hides loading and dismisses this
	 * dialog.
	 */
	public CountdownManager.CountdownListener closeListener;

	/**
	 * Tracks a single time-left entry under id 1 and is reset in onDestroyView.
	 */
	public CountdownManager countdownTimer;

	public TextView priceView;

	public TextView descriptionView;

	public TextView normalAmountView;

	public TextView discountAmountView;

	public TextView timeLeftView;

	/**
	 * Text and icon pair for each reward tile, filled by createFlagHolder from the tile's
	 * container view.
	 */
	public ResourceFlagHolder woodFlag;

	public ResourceFlagHolder ironFlag;

	public ResourceFlagHolder stoneFlag;

	public ResourceFlagHolder goldFlag;

	public ResourceFlagHolder archersFlag;

	public ResourceFlagHolder spiesFlag;

	public ResourceFlagHolder wagonFlag;

	public ResourceFlagHolder premiumFlag;

	public Button buyButton;

	/**
	 * Does nothing when controller is null, leaving the views as the layout defines them.
	 */
	@Override
	public void onViewInflated(View layout) {
		if (controller != null) {
			String infoPrefix = controller.getInfoPrefix();
			descriptionView.setText(infoPrefix);

			PremiumSpecialOfferEntity.Resources res = controller.getResources();
			// Without a resources block, the tiles keep their layout text and icons, while
			// diamonds, timer and price still update.
			if (res != null) {
				int wood = res.getWood();
				woodFlag.flagText.setText(NumberUtils.formatObject(wood));

				int iron = res.getIron();
				ironFlag.flagText.setText(NumberUtils.formatObject(iron));

				int stone = res.getStone();
				stoneFlag.flagText.setText(NumberUtils.formatObject(stone));

				int gold = res.getGold();
				goldFlag.flagText.setText(NumberUtils.formatObject(gold));

				int archers = res.getLightArchers();
				archersFlag.flagText.setText(NumberUtils.formatObject(archers));

				int spies = res.getLightSpies();
				spiesFlag.flagText.setText(NumberUtils.formatObject(spies));

				int wagons = res.getLightCarts();
				wagonFlag.flagText.setText(NumberUtils.formatObject(wagons));

				// Premium days are not run through the number formatter; for example, 7 is shown
				// as "7", a space, then the localized days word.
				int premiumDays = res.getPremiumDays();
				String days = getResources().getString(R.string.common_days);
				premiumFlag.flagText.setText(String.valueOf(premiumDays) + " " + days);

				// Resource tiles use fixed drawables, while unit tiles load a bitmap per unit.
				goldFlag.flagIcon.setImageResource(R.drawable.resource_flag_gold);
				ironFlag.flagIcon.setImageResource(R.drawable.resource_flag_iron);
				stoneFlag.flagIcon.setImageResource(R.drawable.resource_flag_stone);
				woodFlag.flagIcon.setImageResource(R.drawable.resource_flag_wood);
				premiumFlag.flagIcon.setImageResource(R.drawable.img_premium);
				setUnitFlagImage(archersFlag, Unit.LIGHT_ARCHER);
				setUnitFlagImage(spiesFlag, Unit.LIGHT_SPY);
				setUnitFlagImage(wagonFlag, Unit.LIGHT_CART);
			}

			BundleFactory.setNumberText(controller.getDiamondsRegular(), normalAmountView);

			BundleFactory.setNumberText(controller.getDiamonds(), discountAmountView);

			// Multiplying by 1000L makes this a long product, so large values cannot overflow int;
			// for example, 90 becomes 90000.
			long timeLeft = controller.getTimeLeft() * 1000L;
			String formatted = TimeFormatter.formatDuration(timeLeft, true);
			timeLeftView.setText(formatted);
			// Removing entry 1 before adding it keeps only one timer entry if the view is filled
			// again.
			countdownTimer.removeEntry(1);
			countdownTimer.addEntry(new CountdownManager.Entry2(timeLeft, 1, timeLeftView));

			loadPrice(controller.getId(), controller.getIntentionId(), priceView);

			// The loading indicator is hidden here only when the configured store constant equals
			// the CAFE_BAZAAR constant.
			if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
				setLoadingVisible(false);
			}
		}
	}

	/**
	 * Reports the controller's intention and real price to the presenter, with the flag set true.
	 */
	@Override
	public void sendIntentionId() {
		presenter.sendIntention(controller.getIntention(), true, controller.getRealPrice());
	}

	/**
	 * Finds the tile container by id, then its text and icon children by shared ids. If a tile
	 * lacks either child, findViewById leaves that holder field null.
	 */
	public final ResourceFlagHolder createFlagHolder(View v, int res) {
		View resView = v.findViewById(res);
		ResourceFlagHolder holder = new ResourceFlagHolder();
		holder.flagText = (TextView) resView.findViewById(R.id.resource_flag_tv);
		holder.flagIcon = (ImageView) resView.findViewById(R.id.resource_flag_iv);

		return holder;
	}

	/**
	 * The unit image is loaded by the lowercased text from unit.describe(), so image names must
	 * match that text.
	 */
	public final void setUnitFlagImage(ResourceFlagHolder holder, Unit unit) {
		String unitName = unit.describe().toLowerCase();
		Bitmap img = AppUtils.loadUnitImage(unitName);
		holder.flagIcon.setImageBitmap(img);
	}

	/**
	 * Per-tile view pair, so onViewInflated can set text and icon without repeating lookups.
	 */
	public class ResourceFlagHolder {

		public TextView flagText;

		public ImageView flagIcon;
	}

	/**
	 * Creates the countdown manager before any view exists, because onViewInflated adds its entry
	 * during onCreateView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// closes the dialog once the offer's countdown runs out
		closeListener = new CountdownManager.CountdownListener() {

			@Override
			public void onCountdownFinished(int id) {
				setLoadingVisible(false);
				SpecialOfferDialog.this.dismiss();
			}
		};
		countdownTimer = new CountdownManager(closeListener);
		// DialogFragment applies style only if it is set before the dialog is created, hence here
		// in onCreate.
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
	}

	/**
	 * Every field must be assigned before onViewInflated runs at the end, because it writes to all
	 * of them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View layout = inflater.inflate(R.layout.dialog_special_offer, container);

		descriptionView = (TextView) layout.findViewById(R.id.special_offer_description);
		priceView = (TextView) layout.findViewById(R.id.special_offer_price);
		normalAmountView = (TextView) layout.findViewById(R.id.special_offer_diamond_normal_amount);
		discountAmountView = (TextView) layout.findViewById(R.id.special_offer_diamond_discount_amount);
		timeLeftView = (TextView) layout.findViewById(R.id.special_offer_time_left);
		woodFlag = createFlagHolder(layout, R.id.special_offer_pop_up_wood);
		ironFlag = createFlagHolder(layout, R.id.special_offer_pop_up_iron);
		stoneFlag = createFlagHolder(layout, R.id.special_offer_pop_up_stone);
		goldFlag = createFlagHolder(layout, R.id.special_offer_pop_up_gold);
		archersFlag = createFlagHolder(layout, R.id.special_offer_pop_up_archers);
		spiesFlag = createFlagHolder(layout, R.id.special_offer_pop_up_spies);
		wagonFlag = createFlagHolder(layout, R.id.special_offer_pop_up_wagon);
		premiumFlag = createFlagHolder(layout, R.id.special_offer_pop_up_premium);
		buyButton = (Button) layout.findViewById(R.id.special_offer_buy_button);
		buyButton.setOnClickListener(this);
		ImageButton closeView = (ImageButton) layout.findViewById(R.id.close_ib);
		// The close button is optional in the layout; when present it dismisses this dialog.
		if (closeView != null) {
			closeView.setOnClickListener(new CloseClickListener(this));
		}
		onViewInflated(layout);
		return layout;
	}

	/**
	 * Resets the countdown before the views go, so its entry stops updating timeLeftView.
	 */
	@Override
	public void onDestroyView() {
		if (countdownTimer != null) {
			countdownTimer.reset();
		}
		super.onDestroyView();
	}

	/**
	 * Names the same layout that onCreateView inflates directly.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.dialog_special_offer;
	}
}
