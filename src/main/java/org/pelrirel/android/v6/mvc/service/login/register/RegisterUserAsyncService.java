/*
 * Declares the step-by-step registration checks. Password, username and email each go in their own
 * call with their own result entity, and register sends the gathered UserData with a language.
 */
package org.pelrirel.android.v6.mvc.service.login.register;

import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface RegisterUserAsyncService extends AsyncService {

    @ServiceMethod("44250")
    LoginRegistrationPassEntity loadPass(@Param("password") String password);

    /**
     * Passes the whole UserData object under one userData key instead of separate fields.
     */
    @ServiceMethod("44251")
    RegisterNewPlayerEntity register(@Param("userData") UserData userData, @Param("language") String language);

    @ServiceMethod("44252")
    LoginRegistrationUserEntity loadUser(@Param("username") String username);

    /**
     * The load boolean travels as its own key beside the email.
     */
    @ServiceMethod("44253")
    LoginRegistrationEmailEntity loadEmal(@Param("email") String email, @Param("load") boolean load);
}
