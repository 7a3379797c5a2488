package org.pelrirel.android.v6.mvc.service.alliance.wars;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TorteTixAsyncService extends AsyncService {

    @ServiceMethod("40950")
    TorteTixEntity load();

    @ServiceMethod("40951")
    TorteTixEntity receiveIncome(@Param("warId") int warId, @Param("incomeType") int incomeType);
}
