package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PreniumIncomeAsyncService extends AsyncService {

    @ServiceMethod("47900")
    FortyEightHoursIncomeEntity receiveForthyEightHoursIncome();

    @ServiceMethod("47901")
    TenHoursIncomeEntity receiveTenHoursIncome(@Param("resource") String resource);

    @ServiceMethod("47902")
    FortyEightHoursIncomeEntity loadForthyEightHoursIncome();

    @ServiceMethod("47903")
    TenHoursIncomeEntity loadTenHoursIncome();
}
