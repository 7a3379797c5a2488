/*
 * Whenever the button dialog is dismissed or cancelled, calls enableLayout on the special offer
 * fragment.
 */
package app.specialoffers.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseListener implements ButtonDialog.DismissListener {
    public final SpecialOfferFragment fragment;

    public DialogCloseListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onDismissOrCancel(DialogInterface dialog) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        // checkNotNullParameter throws if the fragment reference is null, before enableLayout is
        // reached.
        Intrinsics.checkNotNullParameter(specialOfferFragment, "this$0");
        specialOfferFragment.enableLayout();
    }
}
