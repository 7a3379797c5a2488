package org.pelrirel.android.v6.mvc.service.login.language;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface LoginLanguageAsyncService extends AsyncService {

    @ServiceMethod("44150")
    LoginLanguageEntity load();
}
