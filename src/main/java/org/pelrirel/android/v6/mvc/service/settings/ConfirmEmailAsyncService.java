package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ConfirmEmailAsyncService extends AsyncService {

    @ServiceMethod("48550")
    ConfirmEmailEntity confirmEmail();

    @ServiceMethod("48551")
    ConfirmEmailEntity confirmNewEmail(@Param("newEmail") String newEmail);
}
