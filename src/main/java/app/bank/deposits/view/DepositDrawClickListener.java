/*
 * Click handler that draws a deposit, either at once through BankDepositsTabAsyncService or after
 * a confirmation dialog that carries the deposit id. The owner's depositsLoading flag, shared with
 * BankDepositsTabView, is set on the first tap and blocks repeat taps while a draw is pending.
 */
package app.bank.deposits.view;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.bank.BankDepositsTabAsyncService;

import app.bank.BankTabOneCallback;
import app.bank.BankTabsModel;
import app.ui.controller.ViewController;

public final class DepositDrawClickListener implements View.OnClickListener {

    public final BankDepositsTabView owner;

    /**
     * Chooses the direct service call over the confirmation dialog.
     */
    public final boolean isInstant;

    public final int depositId;

    public DepositDrawClickListener(BankDepositsTabView owner, boolean instant, int id) {
        this.owner = owner;
        this.isInstant = instant;
        this.depositId = id;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BankDepositsTabView owner = this.owner;
        boolean isInstant = this.isInstant;
        int drawId = this.depositId;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.playSoundFx();
        // The sound plays on every tap, but a tap while depositsLoading is true does nothing more;
        // the flag is set before either path, so a second tap before the result arrives is
        // ignored.
        if (owner.depositsLoading) {
            return;
        }
        owner.depositsLoading = true;
        if (isInstant) {
            BankTabsModel bankTabsModel = owner.controller;
            if (bankTabsModel != null) {
                Class serviceClass = BankDepositsTabAsyncService.class;
                ViewController.Callback callback = bankTabsModel.callback;
                ((BankDepositsTabAsyncService) AsyncServiceFactory.createAsyncService(serviceClass, new BankTabOneCallback(callback)))
                        .drawDeposit(drawId);
                return;
            }
            return;
        }
        Bundle bundle = new Bundle();
        // The deposit id travels in the dialog bundle under deposit_id so the confirmed action
        // knows which deposit to draw.
        bundle.putInt("deposit_id", drawId);
        String confirmationText = owner.getString(R.string.bank_deposits_draw_confirmation);
        Intrinsics.checkNotNullExpressionValue(confirmationText, "getString(R.string.bank_deposits_draw_confirmation)");
        owner.showConfirmationDialog(confirmationText, bundle);
    }
}
