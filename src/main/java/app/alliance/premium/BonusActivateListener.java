package app.alliance.premium;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

import h.g.b.g_2;

/**
 * Passes the bonus bound at construction to the adapter's listener. A recycled row needs a new
 * instance, or it reports the old bonus.
 */
public final class BonusActivateListener implements View.OnClickListener {
    public final BonusAdapter adapter;
    public final Bonus bonus;

    public BonusActivateListener(BonusAdapter bonusAdapter, Bonus bonus2) {
        this.adapter = bonusAdapter;
        this.bonus = bonus2;
    }

    @Override
    public final void onClick(View view) {
        BonusAdapter bonusAdapter = this.adapter;
        Bonus bonus2 = this.bonus;
        g_2.d(bonusAdapter, "this$0");
        g_2.d(bonus2, "$bonus");
        bonusAdapter.listener.onBonusSelected(bonus2);
    }
}
