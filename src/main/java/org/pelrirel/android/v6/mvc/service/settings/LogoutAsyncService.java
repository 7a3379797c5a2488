package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface LogoutAsyncService extends AsyncService {

    @ServiceMethod("48650")
    RequestResultEntity load(@Param("showConfirmation") boolean showConfirmation);
}
