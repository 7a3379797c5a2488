/*
 * Click handler for a bonus on the general premium tab. It hands the bonus to the fragment's
 * onBonusSelected, and each view gets its own listener holding one fixed bonus.
 */
package app.alliance.premium;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralTabBonusClickListener implements View.OnClickListener {
    public final PremiumGeneralTabFragment fragment;
    public final Bonus bonus;

    public GeneralTabBonusClickListener(PremiumGeneralTabFragment premiumGeneralTabFragment, Bonus bonus) {
        this.fragment = premiumGeneralTabFragment;
        this.bonus = bonus;
    }

    @Override
    public final void onClick(View view) {
        PremiumGeneralTabFragment premiumGeneralTabFragment = this.fragment;
        Bonus bonus = this.bonus;
        // Both captured values are null-checked first. A null throws before the fragment is
        // called.
        Intrinsics.checkNotNullParameter(premiumGeneralTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(bonus, "$bonus");
        premiumGeneralTabFragment.onBonusSelected(bonus);
    }
}
