package org.pelrirel.android.v6.mvcfork.service;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface FAllianceMembersAsyncService extends AsyncService {

    @ServiceMethod("50150")
    RequestResultEntity joinAlliance(@Param("id") int id);
}
