/*
 * Whenever the button dialog is dismissed or cancelled, calls closeCurrentView on the special
 * offer fragment.
 */
package app.specialoffers.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements ButtonDialog.DismissListener {
    public final SpecialOfferFragment fragment;

    public DialogCancelListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onDismissOrCancel(DialogInterface dialog) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        // checkNotNullParameter throws if the fragment reference is null, before closeCurrentView
        // is reached.
        Intrinsics.checkNotNullParameter(specialOfferFragment, "this$0");
        specialOfferFragment.closeCurrentView();
    }
}
