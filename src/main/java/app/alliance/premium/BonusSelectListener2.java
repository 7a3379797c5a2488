package app.alliance.premium;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

import h.g.b.g_2;

/**
 * Click handler that passes the bonus captured at construction to the general tab fragment's
 * onBonusSelected. A reused view needs a new instance.
 */
public final class BonusSelectListener2 implements View.OnClickListener {
    public final PremiumGeneralTabFragment fragment;
    public final Bonus bonus;

    public BonusSelectListener2(PremiumGeneralTabFragment premiumGeneralTabFragment, Bonus bonus2) {
        this.fragment = premiumGeneralTabFragment;
        this.bonus = bonus2;
    }

    @Override
    public final void onClick(View view) {
        PremiumGeneralTabFragment premiumGeneralTabFragment = this.fragment;
        Bonus bonus2 = this.bonus;
        g_2.d(premiumGeneralTabFragment, "this$0");
        g_2.d(bonus2, "$bonus");
        premiumGeneralTabFragment.onBonusSelected(bonus2);
    }
}
