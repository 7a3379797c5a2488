package org.pelrirel.android.v6.mvc.service.bank;

import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BankDepositsTabAsyncService extends AsyncService {

    @ServiceMethod("41050")
    BankDepositsTabEntity drawDeposit(@Param("depositId") int depositId);

    @ServiceMethod("41051")
    BankDepositsTabEntity loadDeposits();

    @ServiceMethod("41052")
    BankDepositsTabEntity makeDeposit(@Param("type") String type, @Param("amount") int amount);
}
