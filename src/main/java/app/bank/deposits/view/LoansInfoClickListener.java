/*
 * Click handler on BankLoansTab that plays the tab's sound and opens a ButtonDialog showing the
 * loans header text as its message, with no button listener attached.
 */
package app.bank.deposits.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.TransparentDialogFragment;

public final class LoansInfoClickListener implements View.OnClickListener {

    public final BankLoansTab owner;

    public LoansInfoClickListener(BankLoansTab owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BankLoansTab owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.playSoundFx();
        Bundle bundle = new Bundle();
        bundle.putString("msg_txt", owner.getStringRes(R.string.bank_tab_loans_header_text));
        TransparentDialogFragment createDialogFragmentWithListener = AppUtils.createDialogFragmentWithListener(ButtonDialog.class, bundle, null);
        FragmentManager fragmentManager = owner.getFragmentManager();
        // With no fragment manager the dialog is created but never shown; otherwise it is shown
        // under the tag loans_info_dialog.
        if (fragmentManager != null) {
            createDialogFragmentWithListener.show(fragmentManager, "loans_info_dialog");
        }
    }
}
