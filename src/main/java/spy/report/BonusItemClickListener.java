/*
 * Opens the item detail dialog for a bonus item in read-only mode. It keeps the report view's
 * layout disabled from the click until the dialog is dismissed or cancelled.
 */
package spy.report;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.ZennoVoView;

import l.a.a.a.r.c.shop.ItemDetailDialog;

/**
 * Opens the item detail dialog for an ImperialItem bonus. bonusPack must be an ImperialItem and
 * the adapter's listener a ZennoVoView, or the casts throw.
 */
public final class BonusItemClickListener implements View.OnClickListener {

    public final BonusEspionageAdapter adapter;

    public final IBonusEspionage bonusPack;

    public BonusItemClickListener(BonusEspionageAdapter adapter, IBonusEspionage bonusEspionagePack) {
        this.adapter = adapter;
        bonusPack = bonusEspionagePack;
    }

    @Override
    public final void onClick(View view) {
        ZennoVoListener listener = adapter.listener;
        ImperialItem item = (ImperialItem) bonusPack;
        ZennoVoView reportView = (ZennoVoView) listener;
        // This disable is undone only by the DialogDismissListener added below, once the dialog
        // closes.
        reportView.disableLayout();
        ItemDetailDialog itemDialog = ItemDetailDialog.newInstance(item, 0);
        // Set before show so the dialog opens without edit actions.
        itemDialog.readOnly = true;
        itemDialog.dismissListeners.add(new DialogDismissListener(reportView));
        itemDialog.show(reportView.getFragmentManager(), "items_dialog");
    }
}
