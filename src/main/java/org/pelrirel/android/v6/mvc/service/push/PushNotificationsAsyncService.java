package org.pelrirel.android.v6.mvc.service.push;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PushNotificationsAsyncService extends AsyncService {

    @ServiceMethod("48150")
    RequestResultEntity sendPushToken(@Param("deviceId") String deviceId, @Param("token") String token);

    @ServiceMethod("48151")
    RequestResultEntity trackTappedNotification(@Param("messageId") int messageId);
}
