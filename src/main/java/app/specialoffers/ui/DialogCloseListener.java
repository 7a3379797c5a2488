package app.specialoffers.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

import h.g.b.g_2;

/**
 * On any dismissal of the dialog, the offer layout is enabled again.
 */
public final class DialogCloseListener implements ButtonDialog.DismissListener {
    public final SpecialOfferFragment fragment;

    public DialogCloseListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        g_2.d(specialOfferFragment, "this$0");
        specialOfferFragment.enableLayout();
    }
}
