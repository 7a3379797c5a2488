/*
 * Re-enables the general premium tab's layout once its error dialog is dismissed or cancelled, so
 * the tab's controls become usable again.
 */
package app.alliance.premium;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDismissListener implements ButtonDialog.DismissListener {
    public final PremiumGeneralTabFragment fragment;

    public ErrorDismissListener(PremiumGeneralTabFragment premiumGeneralTabFragment) {
        this.fragment = premiumGeneralTabFragment;
    }

    @Override
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        PremiumGeneralTabFragment premiumGeneralTabFragment = this.fragment;
        // The Kotlin check throws on a null fragment before enableLayout runs.
        Intrinsics.checkNotNullParameter(premiumGeneralTabFragment, "this$0");
        premiumGeneralTabFragment.enableLayout();
    }
}
