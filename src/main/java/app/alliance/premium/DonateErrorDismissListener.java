/*
 * When an error dialog on the donate tab is dismissed or cancelled, the tab's layout is re-enabled
 * so the user can interact with it again.
 */
package app.alliance.premium;

import android.content.DialogInterface;

import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;

import app.ui.dialog.ButtonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DonateErrorDismissListener implements ButtonDialog.DismissListener {
    public final AlliancePremiumDonateTabView tab;

    public DonateErrorDismissListener(AlliancePremiumDonateTabView tabView) {
        this.tab = tabView;
    }

    @Override
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        AlliancePremiumDonateTabView tabView = this.tab;
        // A null tab reference throws here, before the layout is touched.
        Intrinsics.checkNotNullParameter(tabView, "this$0");
        tabView.enableLayout();
    }
}
