/*
 * Declares the bank loan calls, which each return the loans tab entity, so listing, paying off and
 * taking loans share one result shape.
 */
package org.pelrirel.android.v6.mvc.service.bank;

import org.pelrirel.android.v6.mvc.entity.bank.BankLoansTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public abstract interface BankLoansAsyncService extends AsyncService {

    @ServiceMethod("354")
    BankLoansTabEntity loadLoans();

    @ServiceMethod("355")
    BankLoansTabEntity loanPayOff(@Param("loanId") int loandId);

    @ServiceMethod("356")
    BankLoansTabEntity takeLoan(@Param("loanType") String loandType);

    /**
     * Shares code 356 with takeLoan but sends amountToTake and period instead of loanType; the
     * loadId argument carries the amount.
     */
    @ServiceMethod("356")
    BankLoansTabEntity takeLoanV2(@Param("amountToTake") long loadId, @Param("period") int period);
}
