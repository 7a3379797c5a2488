package org.pelrirel.android.v6.mvc.service.common;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CommonAsyncService extends AsyncService {

    @ServiceMethod("43050")
    RequestResultEntity sendGoogleRateAccepted(@Param("rating") int rating);

    @ServiceMethod("43051")
    RequestResultEntity sendRateSelected(@Param("rating") int rating);

    @ServiceMethod("43052")
    RequestResultEntity claimAppRatedReward();

    @ServiceMethod("43053")
    SimpleResourcesEntity getChestValue(@Param("value") float value);
}
