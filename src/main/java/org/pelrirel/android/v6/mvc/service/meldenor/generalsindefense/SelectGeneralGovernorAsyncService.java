package org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SelectGeneralGovernorAsyncService extends AsyncService {

    @ServiceMethod("46100")
    SelectGeneralInDefenseEntity selectGeneralInDefense(@Param("holdingId") int holdingId);

    @ServiceMethod("46101")
    SelectGeneralInDefenseEntity chooseGeneralInDefense(@Param("holdingId") int holdingId, @Param("personId") int personId);

    @ServiceMethod("46102")
    SelectGovernorEntity selectGovernor(@Param("holdingId") int holdingId);

    @ServiceMethod("46103")
    SelectGovernorEntity chooseGovernor(@Param("holdingId") int holdingId, @Param("personId") int personId);
}
