/*
 * Builds the donate tab, where four sliders pick the gold, wood, iron and stone to give, capped by
 * the model's donation limit, and a footer button sends the choice. refreshContent fills the total
 * labels and slider ranges from the model, and hides the form and footer when the alliance is
 * under attack. Each slider's listener calls rebalanceSliders, which pulls the moved slider back
 * when the four values together exceed maxDonation. The sliderChangesEnabled flag mutes those
 * callbacks while the code itself sets slider values. resetSlidersPending carries a request to
 * clear the sliders from the click handler to the next refresh.
 */
package app.alliance.treasury2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.helpers.ViewUtils;
import l.a.a.a.r.a.k.allianceTreasury.DonateRequest;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.LongCustomSlider;
import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryDonateTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.AllianceTreasuryAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class DonateTabFragment extends BaseTabFragment<AllianceTreasuryDonateTabEntity, AllianceTreasuryController> {
	public TextView woodCount;
	public TextView stoneCount;
	public TextView ironCount;
	public TextView goldCount;
	public LongCustomSlider goldSlider;
	public LongCustomSlider woodSlider;
	public LongCustomSlider ironSlider;
	public LongCustomSlider stoneSlider;
	/**
	 * Read by the four slider listeners; it is false while refreshContent or setSliderRemainder
	 * change slider values, so any callbacks fired during those updates skip rebalancing.
	 */
	public boolean sliderChangesEnabled;
	public TextView stoneSliderLabel;
	public TextView ironSliderLabel;
	public TextView woodSliderLabel;
	public TextView goldSliderLabel;
	/**
	 * Set when a donation is sent; the next refresh that takes the not-under-attack branch zeroes
	 * all four sliders and clears it.
	 */
	public boolean resetSlidersPending;
	/**
	 * Upper bound on the combined four slider values, read from the model on each refresh that is
	 * not under attack.
	 */
	public long maxDonation;
	public TextView donationPlayerName;
	public TextView donationPlayerPercent;
	public TextView underAttackMessage;
	public ViewGroup donateContainer;

	public final void setResourceText(long amount, TextView label) {
		label.setText(NumberUtils.formatCompact(amount));
	}

	/**
	 * Footer button handler: it rejects an all-zero selection with an error dialog, and otherwise
	 * sends the four slider values as one donation.
	 */
	public class DonateClickListener extends ViewClickListener {
		public final DonateTabFragment owner;

		public DonateClickListener(DonateTabFragment owner_) {
			owner = owner_;
		}

		@Override
		public void handleClick(View v) {
			long g = owner.goldSlider.getValue();
			long w = owner.woodSlider.getValue();
			long i = owner.ironSlider.getValue();
			long s = owner.stoneSlider.getValue();
			// With nothing selected, no request is made and the sliders are left as they are.
			if(g == 0 && w == 0 && i == 0 && s == 0) {
				owner.showErrorDialogWithCallback(owner.getString(R.string.alliance_treasury_donate_tab_nothing_selected), null);
			} else {
				// Flagged before the request is started, so a later refresh clears the sliders.
				owner.resetSlidersPending = true;
				final AllianceTreasuryController c = owner.controller;
				// The argument order is gold, wood, iron, stone, matching the local variables
				// above.
				AllianceTreasuryController.Resource resource = new AllianceTreasuryController.Resource(g, w, i, s);
				// The request is built from the tab's controller and its callback, and the donate
				// call goes through the async service created here.
				AsyncServiceFactory.createAsyncService(AllianceTreasuryAsyncService.class,
					new DonateRequest(c, c.callback)).donate(resource);
			}
		}
	}

	/**
	 * One instance per tab, attached to the footer button in setupFooter.
	 */
	public DonateClickListener donateClickListener = new DonateClickListener(this);

	public DonateTabFragment() {
		// Selects the single-button footer layout, which setupFooter expects to contain
		// footer_single_button.
		baseFooterLayout = R.layout.item_button_footer;
	}

	@Override
	public void setupFooter(LayoutInflater inflater, ViewGroup footer) {
		super.setupFooter(inflater, footer);
		Button button = (Button) footer.findViewById(R.id.footer_single_button);
		button.setText(getString(R.string.alliance_treasury_donate_tab_donate_btn));
		button.setOnClickListener(donateClickListener);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_alliance_treasury_donate_tab;
	}

	@Override
	public void initUi(View rootView) {
		goldCount = rootView.findViewById(R.id.gold_count);
		woodCount = rootView.findViewById(R.id.wood_count);
		stoneCount = rootView.findViewById(R.id.stone_count);
		ironCount = rootView.findViewById(R.id.iron_count);

		goldSlider = rootView.findViewById(R.id.alliance_donate_gold_slider);
		goldSliderLabel = goldSlider.findViewById(R.id.text_view);
		LongCustomSlider.OnSliderValueChangedListener listener = new GoldSliderListener(this);
		goldSlider.setOnSliderValueChangedListener(listener);

		woodSlider = rootView.findViewById(R.id.alliance_donate_wood_slider);
		woodSliderLabel = woodSlider.findViewById(R.id.text_view);
		listener = new WoodSliderListener(this);
		woodSlider.setOnSliderValueChangedListener(listener);

		ironSlider = rootView.findViewById(R.id.alliance_donate_iron_slider);
		ironSliderLabel = ironSlider.findViewById(R.id.text_view);
		listener = new IronSliderListener(this);
		ironSlider.setOnSliderValueChangedListener(listener);

		stoneSlider = rootView.findViewById(R.id.alliance_donate_stone_slider);
		stoneSliderLabel = stoneSlider.findViewById(R.id.text_view);
		listener = new StoneSliderListener(this);
		stoneSlider.setOnSliderValueChangedListener(listener);

		underAttackMessage = rootView.findViewById(R.id.alliance_donate_under_attack_msg);
		donateContainer = rootView.findViewById(R.id.alliance_donate_container);
		donationPlayerName = rootView.findViewById(R.id.alliance_donate_player_name);
		donationPlayerPercent = rootView.findViewById(R.id.alliance_donate_player_percent);
	}

	@Override
	public void refreshContent() {
		// Turned off first, so the slider values and ranges set below do not run rebalancing
		// against a stale maxDonation.
		sliderChangesEnabled = false;
		AllianceTreasuryDonateTabEntity model = this.model;
		AllianceTreasuryDonateTabEntity.AllianceResources allianceResources = model.getAllianceResources();
		setResourceText(allianceResources.getWood(), woodCount);
		setResourceText(allianceResources.getStone(), stoneCount);
		setResourceText(allianceResources.getIron(), ironCount);
		setResourceText(allianceResources.getGold(), goldCount);
		// When under attack, the form and footer are hidden; sliderChangesEnabled stays false on
		// this path, so slider callbacks are ignored until a later refresh takes the other branch.
		if(model.getIsUnderAttack()) {
			underAttackMessage.setVisibility(View.VISIBLE);
			donateContainer.setVisibility(View.GONE);
			hideFooter();
		} else {
			showFooter();
			underAttackMessage.setVisibility(View.GONE);
			donateContainer.setVisibility(View.VISIBLE);
			// Read before any slider is touched, so any rebalancing after this refresh uses the
			// current limit.
			maxDonation = model.getDonationLimit();
			String userName = model.getUserName();
			donationPlayerName.setText(userName);
			String donationPercentage = model.getDonationPercentage();
			donationPlayerPercent.setText(donationPercentage);

			// Zeroing happens before the new max values are applied, so the sliders start empty
			// under the fresh ranges.
			if(resetSlidersPending) {
				resetSlidersPending = false;
				goldSlider.setValue(0);
				woodSlider.setValue(0);
				ironSlider.setValue(0);
				stoneSlider.setValue(0);
			}

			AllianceTreasuryDonateTabEntity.AvailableResources availableResources = model.getAvailableResources();
			long gold = availableResources.getGold();
			// A negative gold amount is shown and applied as 0, which also disables the gold
			// slider below.
			if(gold < 0) {
				gold = 0;
			}
			ViewUtils.setFormattedNumber(gold, goldSliderLabel);
			goldSlider.setMaxValue(gold);
			// A slider with nothing available cannot be dragged.
			goldSlider.setEnabledSeekBar(gold > 0);

			long wood = availableResources.getWood();
			ViewUtils.setFormattedNumber(wood, woodSliderLabel);
			woodSlider.setMaxValue(wood);
			woodSlider.setEnabledSeekBar(wood > 0);

			long iron = availableResources.getIron();
			ViewUtils.setFormattedNumber(iron, ironSliderLabel);
			ironSlider.setMaxValue(iron);
			ironSlider.setEnabledSeekBar(iron > 0);

			long stone = availableResources.getStone();
			ViewUtils.setFormattedNumber(stone, stoneSliderLabel);
			stoneSlider.setMaxValue(stone);
			stoneSlider.setEnabledSeekBar(stone > 0);

			// Turned back on only after all four ranges are set.
			sliderChangesEnabled = true;
		}
	}

	// Caps the slider that was moved so the total donation stays within maxDonation.
	public static void rebalanceSliders(DonateTabFragment tab, int whichChanged) {
		// whichChanged codes, as passed by the listeners: 1 gold, 2 iron, 3 stone, 4 wood; any
		// other code leaves the sliders unchanged.
		long g = tab.goldSlider.getValue();
		long w = tab.woodSlider.getValue();
		long i = tab.ironSlider.getValue();
		long s = tab.stoneSlider.getValue();
		long sum = g + w + i + s;
		// Example: with maxDonation 100, wood 30, iron 20, stone 0 and gold dragged to 80, the sum
		// is 130, so case 1 sets gold to 100 - 50 = 50. A sum equal to the limit is allowed.
		if(sum > tab.maxDonation) {
			switch(whichChanged) {
				case 1:
					// sum is reused here to hold the total of the other three sliders.
					sum = w + i + s;
					tab.setSliderRemainder(tab.goldSlider, sum);
					break;
				case 2:
					sum = g + w + s;
					tab.setSliderRemainder(tab.ironSlider, sum);
					break;
				case 3:
					sum = g + w + i;
					tab.setSliderRemainder(tab.stoneSlider, sum);
					break;
				case 4:
					sum = g + i + s;
					tab.setSliderRemainder(tab.woodSlider, sum);
					break;
			}
		}
	}

	/**
	 * Sets the slider to what the limit leaves after the other sliders' total, with listener
	 * callbacks muted while the value is set.
	 */
	public final void setSliderRemainder(LongCustomSlider slider, long sum) {
		sliderChangesEnabled = false;
		long remaining = maxDonation - sum;
		// If the other three already exceed the limit, the moved slider drops to 0 and the total
		// stays above the limit.
		if(remaining < 0) {
			remaining = 0;
		}
		slider.setValue(remaining);
		sliderChangesEnabled = true;
	}
}
