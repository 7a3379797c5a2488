/*
 * Shows an information dialog holding the description of one bonus entry. The description is
 * picked by the entry's runtime type, and any other type shows an empty string. The adapter's
 * listener must be a ZennoVoView or the cast throws.
 */
package spy.report;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.ZennoVoView;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

import app.animation.flash.AppUtils;

public final class BonusInfoClickListener implements View.OnClickListener {

    public final BonusEspionageAdapter adapter;

    public final IBonusEspionage bonusPack;

    public BonusInfoClickListener(BonusEspionageAdapter adapter, IBonusEspionage bonusEspionagePack) {
        this.adapter = adapter;
        bonusPack = bonusEspionagePack;
    }

    @Override
    public final void onClick(View view) {
        ZennoVoView reportView = (ZennoVoView) adapter.listener;
        String description = bonusPack instanceof BonusEspionagePack ? ((BonusEspionagePack) bonusPack).getDescription()
                : bonusPack instanceof SanctuaryEntity.Bonus ? ((SanctuaryEntity.Bonus) bonusPack).getDescription()
                : bonusPack instanceof ImperialItem ? ((ImperialItem) bonusPack).getDescription() : "";
        AppUtils.showInfoDialog(reportView.getStringRes(R.string.information), description, null)
                .show(reportView.getFragmentManager(), "Info");
        // Loading is hidden and the layout re-enabled right after show is called, not when the
        // dialog closes.
        reportView.hideLoading();
        reportView.enableLayout();
    }
}
