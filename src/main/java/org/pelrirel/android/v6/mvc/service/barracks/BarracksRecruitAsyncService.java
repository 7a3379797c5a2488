package org.pelrirel.android.v6.mvc.service.barracks;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BarracksRecruitAsyncService extends AsyncService {

    @ServiceMethod("41300")
    BarracksRecruitEntity load(@Param("barrackId") int barrackId);

    @ServiceMethod("9999")
    BarracksRecruitEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    BarracksRecruitEntity loadNext();

    @ServiceMethod("41301")
    BarracksRecruitEntity hire(@Param("barrackId") int barrackId, @Param("unitId") String unitId, @Param("amount") int amount);
}
