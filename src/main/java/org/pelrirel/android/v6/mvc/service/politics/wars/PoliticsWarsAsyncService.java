package org.pelrirel.android.v6.mvc.service.politics.wars;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PoliticsWarsAsyncService extends AsyncService {

    @ServiceMethod("47450")
    PoliticsEndedWarsEntity loadEndedWars();

    @ServiceMethod("47451")
    PoliticsActiveWarsEntity loadActiveWars();
}
