/*
 * Applies a level chosen in a picker dialog to the premium bonuses fragment: it shows the level's
 * name in the input field, stores the chosen level in premiumLevel, swaps the adapter's bonuses
 * for that level's bonuses and then refreshes the level views.
 */
package app.alliance.premium;

import android.os.Bundle;
import android.widget.EditText;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.LevelBonus;

public final class LevelPickerResultListener implements ButtonDialog.ButtonListener {
	public final EditText levelInput;
	public final PickerDialogValue[] levelOptions;
	public final AlliancePremiumBonusesFragment owner;

	public LevelPickerResultListener(EditText input, PickerDialogValue[] options, AlliancePremiumBonusesFragment bonusesFragment) {
		this.levelInput = input;
		this.levelOptions = options;
		this.owner = bonusesFragment;
	}

	@Override
	public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int buttonId) {
		EditText editText = levelInput;
		PickerDialogValue[] levelChoices = levelOptions;
		AlliancePremiumBonusesFragment alliancePremiumBonusesFragment = owner;
		PickerDialogValue pickedValue = (PickerDialogValue) bundle.getParcelable("result");
		// A missing result leaves the input, level and bonuses unchanged.
		if (pickedValue != null) {
			// The picked value is the index of the chosen level
			int levelIndex = pickedValue.value;
			editText.setText(levelChoices[levelIndex].name);
			// Levels are stored one-based: picking the option at index 0 whose value is 0 sets
			// premiumLevel to 1.
			alliancePremiumBonusesFragment.premiumLevel = levelChoices[levelIndex].value + 1;
			BonusAdapter bonusAdapter = alliancePremiumBonusesFragment.adapter;
			AlliancePremiumBonusesTabEntity alliancePremiumBonusesTabEntity = alliancePremiumBonusesFragment.model;
			// The model's levels map is keyed by the index as a string, for example "0"; a missing
			// entry, or one without bonuses, keeps the previous list in the adapter.
			LevelBonus levelBonus = alliancePremiumBonusesTabEntity.getLevels().get(String.valueOf(levelIndex));
			Bonus[] levelBonuses = levelBonus == null ? null : levelBonus.getBonusesVisualText();
			if (levelBonuses != null) {
				bonusAdapter.bonuses = levelBonuses;
				bonusAdapter.notifyDataSetChanged();
			}
			alliancePremiumBonusesFragment.adapter.notifyDataSetChanged();
			alliancePremiumBonusesFragment.updateLevelViews();
		}
	}
}
