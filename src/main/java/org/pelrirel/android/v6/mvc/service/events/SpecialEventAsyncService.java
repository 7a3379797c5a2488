package org.pelrirel.android.v6.mvc.service.events;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SpecialEventAsyncService extends AsyncService {

    @ServiceMethod("43600")
    SpecialEventEntity loadSpecialEventRanking(@Param("page") int page);

    @ServiceMethod("43601")
    SpecialEventEntity loadSpecialEventRules();
}
