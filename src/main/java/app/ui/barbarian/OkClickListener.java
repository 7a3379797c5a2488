/*
 * Handles OK on the reward view. When animations are allowed, it posts the claim animation with an
 * 80 ms delay; otherwise it closes the offer dialog and notifies its listener directly.
 */
package app.ui.barbarian;

import android.os.Handler;
import android.view.View;

import app.auth.util.SessionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OkClickListener implements View.OnClickListener {
    public final BarbarianOfferDialog dialog;

    public OkClickListener(BarbarianOfferDialog barbarianOfferDialog) {
        this.dialog = barbarianOfferDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BarbarianOfferDialog barbarianOfferDialog = this.dialog;
        Intrinsics.checkNotNullParameter(barbarianOfferDialog, "this$0");
        if (SessionUtils.canAnimate()) {
            // The no-argument Handler posts to the looper of the current thread, which here is the
            // UI thread that delivered the click.
            new Handler().postDelayed(new ClaimAnimationRunnable(barbarianOfferDialog), 80);
        } else {
            barbarianOfferDialog.closeAndNotify();
        }
    }
}
