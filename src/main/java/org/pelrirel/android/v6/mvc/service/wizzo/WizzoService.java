package org.pelrirel.android.v6.mvc.service.wizzo;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface WizzoService extends AsyncService {

    @ServiceMethod("49850")
    EventEntity sendTrackedData(@Param("uuid") String uuid, @Param("events") ArrayList<EventEntity.Event> events);

    @ServiceMethod("49851")
    EventEntity getTrackInfo(@Param("uuid") String uuid);
}
