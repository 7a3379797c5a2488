/*
 * Click handler bound to one bonus row. It forwards that row's bonus to the adapter's listener, so
 * the selection logic lives in whatever listener the adapter holds.
 */
package app.alliance.premium;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

import kotlin.jvm.internal.Intrinsics;

public final class BonusActivateListener implements View.OnClickListener {
    public final BonusAdapter adapter;
    public final Bonus bonus;

    public BonusActivateListener(BonusAdapter bonusAdapter, Bonus bonus) {
        this.adapter = bonusAdapter;
        this.bonus = bonus;
    }

    @Override
    public final void onClick(View view) {
        BonusAdapter bonusAdapter = this.adapter;
        Bonus bonus = this.bonus;
        // Both captured references must be non-null, or the Kotlin check throws.
        Intrinsics.checkNotNullParameter(bonusAdapter, "this$0");
        Intrinsics.checkNotNullParameter(bonus, "$bonus");
        bonusAdapter.listener.onBonusSelected(bonus);
    }
}
