package org.pelrirel.android.v6.mvc.service.barracks;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BarracksDisbandAsyncService extends AsyncService {

    @ServiceMethod("41200")
    BarracksDisbandEntity load(@Param("barrackId") int barrackId);

    @ServiceMethod("9999")
    BarracksDisbandEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    BarracksDisbandEntity loadNext();

    @ServiceMethod("41201")
    BarracksDisbandEntity disband(@Param("barrackType") int barrackType, @Param("unitType") String unitType, @Param("amount") int amount);
}
