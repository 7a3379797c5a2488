package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface SettingsAsyncService extends AsyncService {

    @ServiceMethod("48800")
    SettingsEntity load();

    @ServiceMethod("48801")
    SettingsEntity loadPrivacy();

    @ServiceMethod("48802")
    SettingsEntity loadIncognito();
}
