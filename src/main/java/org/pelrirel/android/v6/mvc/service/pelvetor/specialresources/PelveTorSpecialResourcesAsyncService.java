package org.pelrirel.android.v6.mvc.service.pelvetor.specialresources;

import org.pelrirel.android.v6.mvc.entity.pelvetor.specialresources.PelveTorSpecialResourcesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PelveTorSpecialResourcesAsyncService extends AsyncService {

    @ServiceMethod("47300")
    PelveTorSpecialResourcesEntity loadResources();
}
