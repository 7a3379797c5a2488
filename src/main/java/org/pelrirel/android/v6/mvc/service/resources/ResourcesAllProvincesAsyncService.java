package org.pelrirel.android.v6.mvc.service.resources;

import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ResourcesAllProvincesAsyncService extends AsyncService {

    @ServiceMethod("48450")
    ResourcesAllProvincesEntity hireAll(@Param("resource") String resource, @Param("mode") String mode);

    @ServiceMethod("48450")
    ResourcesAllProvincesEntity hireAll(@Param("holdingId") int holdingId, @Param("resource") String resource, @Param("mode") String mode);

    @ServiceMethod("48451")
    ResourcesAllProvincesEntity hireOptimal();

    @ServiceMethod("48452")
    ResourcesAllProvincesEntity load();
}
