/*
 * Stateless dismiss handler that only closes the dialog it receives. The single INSTANCE can be
 * shared because it holds no state.
 */
package app.alliance.premium;

import android.content.DialogInterface;

import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;

import app.ui.dialog.ButtonDialog;

public final class SilentDismissListener implements ButtonDialog.DismissListener {
    public static final SilentDismissListener INSTANCE = new SilentDismissListener();

    @Override
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        int defaultFps = AlliancePremiumDonateTabView.DEFAULT_FPS;
        dialogInterface.dismiss();
    }
}
