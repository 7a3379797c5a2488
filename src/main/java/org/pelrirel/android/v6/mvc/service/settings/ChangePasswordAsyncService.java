package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ChangePasswordAsyncService extends AsyncService {

    @ServiceMethod("48500")
    ChangePasswordEntity changePassword(@Param("currentPassword") String currentPassword, @Param("newPassword") String newPassword);
}
