/*
 * Confirmation handler for BankLoansTab that requests a loan of the type named in the dialog
 * bundle. On button 111 it creates a BankLoansAsyncService whose result goes to the controller's
 * callback through BankTabNoArgsCallback; any other button does nothing.
 */
package app.bank.deposits.view;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.bank.BankLoansAsyncService;

import app.bank.BankLoanPayOff;
import app.bank.BankTabNoArgsCallback;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import kotlin.jvm.internal.Intrinsics;

public final class LoanTakeResultListener implements ButtonDialog.ButtonListener {

    public final BankLoansTab owner;

    public LoanTakeResultListener(BankLoansTab owner) {
        this.owner = owner;
    }

    @Override // app.ui.dialog.ButtonDialog.ButtonListener
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int i) {
        AbstractView owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (i == 111) {
            // The bundle is read without a null check on button 111; a missing loan_type key
            // passes null to takeLoan.
            String string = bundle.getString("loan_type");
            // The owner's controller is cast to BankLoanPayOff; with no controller the request is
            // skipped.
            BankLoanPayOff bankLoanPayOff = (BankLoanPayOff) owner.controller;
            if (bankLoanPayOff != null) {
                Class serviceClass = BankLoansAsyncService.class;
                ViewController.Callback callback = bankLoanPayOff.callback;
                AsyncService service = AsyncServiceFactory.createAsyncService(serviceClass, new BankTabNoArgsCallback(callback));
                Intrinsics.checkNotNullExpressionValue(service, "createAsyncService(BankLoansAsyncService::class.java, object : AbstractAsyncServiceCallback(callback) {\n            override fun <E : Serializable?> onServiceResult(result: E) {\n                if (callback != null) {\n                    val viewAndModel = ViewAndModel(BankTabHostView::class.java, result)\n                    callback.onResult(viewAndModel)\n                }\n            }\n        })");
                ((BankLoansAsyncService) service).takeLoan(string);
            }
        }
    }
}
