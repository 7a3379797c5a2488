/*
 * Click handler that opens an info dialog showing the text given at construction under the default
 * dialog title. It uses a titled dialog of type 8 from AppUtils, shown on the fragment's callback
 * fragment manager with the tag info.
 */
package app.alliance.premium;

import android.view.View;

import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

public final class PremiumInfoClickListener implements View.OnClickListener {
	public final AlliancePremiumBonusesFragment owner;
	public final String infoString;

	public PremiumInfoClickListener(AlliancePremiumBonusesFragment alliancePremiumBonusesFragment, String infoText) {
		this.owner = alliancePremiumBonusesFragment;
		this.infoString = infoText;
	}

	@Override
	public final void onClick(View view) {
		AlliancePremiumBonusesFragment alliancePremiumBonusesFragment = owner;
		String shownText = infoString;
		AppUtils.newTitledDialog(8, alliancePremiumBonusesFragment.getString(R.string.dialog_title_default), shownText, null).show(alliancePremiumBonusesFragment.getCallbackFragmentManager(), "info");
	}
}
