package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SettingsAsyncService extends AsyncService {

    @ServiceMethod("48800")
    PrivacyEntity loadPrivacy();

    @ServiceMethod("48801")
    SettingsEntity loadIncognito();

    @ServiceMethod("48802")
    SettingsEntity load();
}
