package org.pelrirel.android.v6.mvc.service.tutotial;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialResponseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TutorialService extends AsyncService {

    @ServiceMethod("49600")
    TutorialResponseEntity doActivateBeginnerProtection(@Param("isAccept") boolean isAccept);

    @ServiceMethod("49601")
    TutorialResponseEntity doCurrentStep();

    @ServiceMethod("49602")
    TutorialResponseEntity doReward();
}
