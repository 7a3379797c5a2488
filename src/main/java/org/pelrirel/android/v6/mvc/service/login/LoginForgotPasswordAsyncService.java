package org.pelrirel.android.v6.mvc.service.login;

import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface LoginForgotPasswordAsyncService extends AsyncService {

    @ServiceMethod("44050")
    LoginForgotPasswordEntity sendEmail(@Param("email") String email);
}
