package org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface GeneralsGovernorsAsyncService extends AsyncService {

    @ServiceMethod("46050")
    GovernorsEntity loadGovernors();

    @ServiceMethod("46051")
    GeneralsInDefenseEntity loadGeneralsInDefense();

    @ServiceMethod("46052")
    GovernorsEntity removeGovernor(@Param("personId") int personId, @Param("id") int id);

    @ServiceMethod("46053")
    GeneralsInDefenseEntity removeGeneralInDefense(@Param("personId") int personId, @Param("id") int id);
}
