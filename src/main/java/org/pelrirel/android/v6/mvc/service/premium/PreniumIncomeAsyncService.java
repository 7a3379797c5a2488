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
    TenHoursIncomeEntity loadTenHoursIncome();

    @ServiceMethod("47901")
    FortyEightHoursIncomeEntity receiveForthyEightHoursIncome();

    @ServiceMethod("47902")
    TenHoursIncomeEntity receiveTenHoursIncome(@Param("selectedResource") String selectedResource);

    @ServiceMethod("47903")
    FortyEightHoursIncomeEntity loadForthyEightHoursIncome();
}
