/*
 * Click handler tied to one bonus, fixed at construction; each click passes that bonus to the
 * fragment's onBonusSelected, and the clicked view itself is not used.
 */
package app.alliance.premium;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

public final class PremiumBonusClickListener implements View.OnClickListener {
	public final AlliancePremiumBonusesFragment owner;
	public final Bonus bonus;

	public PremiumBonusClickListener(AlliancePremiumBonusesFragment alliancePremiumBonusesFragment, Bonus bonus) {
		this.owner = alliancePremiumBonusesFragment;
		this.bonus = bonus;
	}

	@Override
	public final void onClick(View view) {
		AlliancePremiumBonusesFragment alliancePremiumBonusesFragment = owner;
		Bonus bonus = this.bonus;
		alliancePremiumBonusesFragment.onBonusSelected(bonus);
	}
}
