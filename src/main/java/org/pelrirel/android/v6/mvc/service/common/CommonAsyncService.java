package org.pelrirel.android.v6.mvc.service.common;

import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface CommonAsyncService extends AsyncService {

    @ServiceMethod("43050")
    SimpleResourcesEntity getChestValue(@Param("value") float value);

    @ServiceMethod("43051")
    SimpleResourcesEntity claimAppRatedReward();

    @ServiceMethod("43052")
    SimpleResourcesEntity sendRateSelected(@Param("rating2") int rating2);

    @ServiceMethod("43053")
    SimpleResourcesEntity sendGoogleRateAccepted(@Param("rating") int rating);
}
