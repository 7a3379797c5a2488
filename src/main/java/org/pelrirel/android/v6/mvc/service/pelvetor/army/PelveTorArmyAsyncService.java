package org.pelrirel.android.v6.mvc.service.pelvetor.army;

import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PelveTorArmyAsyncService extends AsyncService {

    @ServiceMethod("47050")
    PelveTorArmyEntity loadTabs();

    @ServiceMethod("47051")
    PelveTorArmyEntity load();
}
