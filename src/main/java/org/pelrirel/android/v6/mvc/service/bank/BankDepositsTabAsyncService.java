package org.pelrirel.android.v6.mvc.service.bank;

import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface BankDepositsTabAsyncService extends AsyncService {

    @ServiceMethod("41050")
    BankDepositsTabEntity loadDeposits();

    @ServiceMethod("41051")
    BankDepositsTabEntity drawDeposit(@Param("depositId") int depositId);
}
