/*
 * Shows the totem for one relic level and lets the player choose how many totems to apply to a
 * craft. initUi reads the relic level and the current totem count from params. refreshContent then
 * sets the slider range and the success rate text from the model's totem data. Slider moves
 * recompute the success rate text. The use button stores the chosen count in a new params bundle
 * before dismissing, and the get button opens a pack dialog whose purchases go through
 * TotemBuyListener.
 */
package app.crafting.relic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TotemSlider;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.client.game.ui.screens.controller.crafting.CraftingScreen;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;

public class TotemFragment extends AbstractView<CraftingEntity, CraftingScreen>
		implements View.OnClickListener, CustomSlider.ValueChangedListener {

	public IOButton getButton;
	public TextView titleView;
	public TextView infoView;
	public TextView successRateView;
	public TotemSlider totemSlider;
	public TextView availableCountView;
	public IOButton useButton;
	public ImageView totemImageView;
	public int relicLevel;
	public int totemCount;

	public TotemFragment() {
		// Sets the footer layout before the view is built.
		baseFooterLayout = R.layout.totem_view_footer;
	}

	@Override
	public void initUi(View view) {
		getButton = (IOButton) view.findViewById(R.id.get_button);
		getButton.setOnClickListener(this);

		titleView = (TextView) view.findViewById(R.id.totem_title);

		infoView = (TextView) view.findViewById(R.id.totem_info);

		successRateView = (TextView) view.findViewById(R.id.success_rate);

		totemSlider = (TotemSlider) view.findViewById(R.id.totem_slider);
		totemSlider.setOnSliderValueChangedListener(this);

		availableCountView = (TextView) view.findViewById(R.id.avialable_count);

		useButton = (IOButton) view.findViewById(R.id.use_totems);
		useButton.setOnClickListener(this);

		// Without params, relicLevel and totemCount stay 0, so the fragment shows level 0's totem
		// with no totems chosen.
		if (params != null) {
			relicLevel = params.getInt("selectedRelicLevel");
			totemCount = params.getInt("selectedTotems");
		}
		totemImageView = (ImageView) view.findViewById(R.id.totem_image);
		totemImageView.setImageResource(getTotemImage(relicLevel));
	}

	@Override
	public void pauseView() {
		hideKeyboard(totemSlider.getNumberInput());
		if (androidBug5497Workaround != null) {
			androidBug5497Workaround.apply(this);
		}
		super.pauseView();
	}


	@Override
	public void dismissView() {
		hideKeyboard(totemSlider.getNumberInput());
		super.dismissView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.totem_layout;
	}

	@Override
	public void refreshContent() {
		// The same level lookup is repeated in onValueChanged and in the get button branch.
		Totem totemInfo = model.getTotemByLevel(relicLevel);
		titleView.setText(totemInfo.getName());

		String descriptionText = LocaleHelper.format("\u2022 %s\n\n\u2022 %s",
				totemInfo.getDescription(), totemInfo.getDescription2());
		infoView.setText(descriptionText);

		//inits success rate
		double successRate = updateSuccessRate(totemInfo, totemCount);

		// The slider's max is the number of totems that lifts the base rate to at least 100. With
		// a base of 40 and 25 per totem, (100 - 40) / 25 = 2.4, which rounds up to 3.
		int maxSliderValue = (int) Math.ceil((100 - successRate) / totemInfo.getCraftChance());
		totemSlider.setMaxValue(maxSliderValue);
		// The usable max is also capped by the totems owned, so owning 2 of the 3 above allows at
		// most 2.
		totemSlider.setActualMaxValue(Math.min(maxSliderValue, totemInfo.getCount()));
		totemSlider.setValue(totemCount);
		availableCountView.setText(NumberUtils.formatObject(totemInfo.getCount()));
	}

	public final int updateSuccessRate(Totem totemInfo, int amount) {
		String message;
		// The base chance is read from the entry for the level above relicLevel, and 0 is used
		// when that level has no entry.
		int successRateBase = model.getCraftChanceByLevel().get(relicLevel + 1, 0);
		if (amount > 0) {
			// Each totem adds the totem's craft chance, so 3 totems at 15 add 45. This bonus is
			// shown in the text but not added to the returned value.
			int successRateTotems = totemInfo.getCraftChance() * amount;
			message = getString(R.string.crafting_success_rate_totems, successRateBase, successRateTotems);
		} else {
			message = getString(R.string.crafting_success_rate, successRateBase);
		}
		// Collapses any doubled percent signs left in the formatted string into single ones.
		successRateView.setText(message.replace("%%", "%"));
		return successRateBase;
	}


	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public String getTitle() {
		return getString(R.string.forge_title);
	}

	@Override
	public void onValueChanged(int value) {
		Totem totemInfo = model.getTotemByLevel(relicLevel);
		updateSuccessRate(totemInfo, value);
	}

	@Override
	public void onViewVisible() {
		super.onViewVisible();
		if (androidBug5497Workaround != null) {
			androidBug5497Workaround.apply(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.use_totems:
				// The params bundle is replaced, so only the chosen totem count remains in it
				// after dismissal.
				params = new Bundle();
				params.putInt("selectedTotems", totemSlider.getValue());
				dismissView();
				break;
			case R.id.get_button:
				Totem totemInfo = model.getTotemByLevel(relicLevel);
				CraftingEntity.TotemPack[] packs = totemInfo.getPurchasePacks();
				Bundle args = new Bundle();
				args.putInt("layout_r_id_scrollable", R.layout.totem_get_dialog);
				// The dialog gets the level's packs, the same icon as this screen, and a listener
				// that checks diamonds before buying.
				TotemPackDialog getTotemDialog = AppUtils.createDialogFragment(TotemPackDialog.class, args);
				getTotemDialog.totemPacks = packs;
				getTotemDialog.iconResId = getTotemImage(relicLevel);
				getTotemDialog.listener = new TotemBuyListener(this);
				getTotemDialog.show(getCallbackFragmentManager(), "GetTotemDialog");
				break;
			default:
				break;

		}
	}

	/**
	 * Relic levels below 10 show the normal totem image, and level 10 and above show the rare one.
	 */
	public static int getTotemImage(int relicLevel) {
		return relicLevel < 10 ? R.drawable.crafting_totem : R.drawable.crafting_totem_rare;
	}


}
