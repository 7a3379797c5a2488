package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface OtherSettingsAsyncService extends AsyncService {

    @ServiceMethod("48700")
    OtherSettingsEntity changePushSettings(@Param("pushType") int pushType, @Param("major") boolean major);

    @ServiceMethod("48701")
    OtherSettingsEntity loadOtherSettings();
}
