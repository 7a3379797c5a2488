/*
 * Starts paying off one loan through the loans async service; when the service replies,
 * BankTabNoArgsCallback hands the result to this controller's callback as a request for the bank
 * tabs screen.
 */
package app.bank;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.bank.BankLoansAsyncService;

public final class BankLoanPayOff extends BaseController {

    public final void payOffLoan(int loanId) {
        AsyncService asyncService = AsyncServiceFactory.createAsyncService(BankLoansAsyncService.class, new BankTabNoArgsCallback(callback));
        BankLoansAsyncService bankLoansAsyncService = (BankLoansAsyncService) asyncService;
        bankLoansAsyncService.loanPayOff(loanId);
    }
}
