package org.pelrirel.android.v6.mvc.service.common;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CommonAsyncService extends AsyncService {

    @ServiceMethod("43050")
    RequestResultEntity getChestValue(@Param("value") float value);

    @ServiceMethod("43051")
    RequestResultEntity claimAppRatedReward();

    @ServiceMethod("43052")
    RequestResultEntity sendRateSelected(@Param("rating2") int rating2);

    @ServiceMethod("43053")
    RequestResultEntity sendGoogleRateAccepted(@Param("rating") int rating);
}
