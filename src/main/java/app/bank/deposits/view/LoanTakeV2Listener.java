/*
 * Confirmation handler for the take dialog of BankLoansTabFragment. On button 111 it reads the
 * fragment's loanAmount, set by updateAmounts just before the dialog opened, and the selected
 * period from the model's BankInfo, and sends both to BankLoansAsyncService.takeLoanV2; with no
 * controller nothing is sent.
 */
package app.bank.deposits.view;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.entity.bank.BankInfo;
import org.pelrirel.android.v6.mvc.entity.bank.BankLoansTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.bank.BankLoansAsyncService;

import app.bank.BankLoanPayOff;
import app.bank.BankLoansCallback;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LoanTakeV2Listener implements ButtonDialog.ButtonListener {

    public final BankLoansTabFragment owner;

    public LoanTakeV2Listener(BankLoansTabFragment owner) {
        this.owner = owner;
    }

    @Override // app.ui.dialog.ButtonDialog.ButtonListener
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int i) {
        BankLoansTabFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (i == 111) {
            BankLoanPayOff bankLoanPayOff = owner.controller;
            if (bankLoanPayOff != null) {
                BankLoansTabEntity bankLoansTabEntity = owner.model;
                long j = owner.loanAmount;
                // The period falls back to 0 when there is no model or bank info.
                int intValue = 0;
                if (bankLoansTabEntity != null) {
                    BankInfo newBankInfo = bankLoansTabEntity.getNewBankInfo();
                    if (newBankInfo != null) {
                        intValue = newBankInfo.getSelectedPeriod();
                    }
                }
                // BankLoansCallback gets the current model together with the controller's callback
                // to handle the service result.
                Class serviceClass = BankLoansAsyncService.class;
                ViewController.Callback callback = bankLoanPayOff.callback;
                ((BankLoansAsyncService) AsyncServiceFactory.createAsyncService(serviceClass, new BankLoansCallback(bankLoansTabEntity, callback)))
                        .takeLoanV2(j, intValue);
            }
        }
    }
}
