package org.pelrirel.android.v6.mvc.service.tutotial;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface TutorialService extends AsyncService {

    @ServiceMethod("49600")
    RequestResultEntity doCurrentStep();

    @ServiceMethod("49601")
    RequestResultEntity doReward();

    @ServiceMethod("49602")
    RequestResultEntity doActivateBeginnerProtection(@Param("isAccept") boolean isAccept);
}
