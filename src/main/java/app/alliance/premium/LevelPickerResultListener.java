package app.alliance.premium;

import android.os.Bundle;
import android.widget.EditText;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.LevelBonus;

/**
 * Applies a level chosen in the picker dialog to the bonuses fragment. A null result leaves
 * everything unchanged.
 */
public final class LevelPickerResultListener implements ButtonDialog.ButtonListener {
	public final EditText levelInput;
	public final PickerDialogValue[] levelOptions;
	public final AlliancePremiumBonusesFragment owner;

	public LevelPickerResultListener(EditText editText, PickerDialogValue[] pickerDialogValueArr, AlliancePremiumBonusesFragment alliancePremiumBonusesFragment) {
		this.levelInput = editText;
		this.levelOptions = pickerDialogValueArr;
		this.owner = alliancePremiumBonusesFragment;
	}

	@Override
	public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int i) {
		EditText editText = levelInput;
		PickerDialogValue[] pickerDialogValueArr = levelOptions;
		AlliancePremiumBonusesFragment alliancePremiumBonusesFragment = owner;
		PickerDialogValue pickerDialogValue = (PickerDialogValue) bundle.getParcelable("result");
		if (pickerDialogValue != null) {
			// The picked value is the index of the chosen level
			int i2 = pickerDialogValue.value;
			editText.setText(pickerDialogValueArr[i2].name);
			// The level is stored one above the option's value, so value 0 gives level 1.
			alliancePremiumBonusesFragment.premiumLevel = pickerDialogValueArr[i2].value + 1;
			BonusAdapter bonusAdapter = alliancePremiumBonusesFragment.adapter;
			AlliancePremiumBonusesTabEntity alliancePremiumBonusesTabEntity = (AlliancePremiumBonusesTabEntity) alliancePremiumBonusesFragment.model;
			// Level bonuses are keyed by the index as a string, for example "2". With no entry or
			// no bonuses, the adapter keeps its previous list.
			LevelBonus levelBonus = (LevelBonus) alliancePremiumBonusesTabEntity.getLevels().get(String.valueOf(i2));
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
