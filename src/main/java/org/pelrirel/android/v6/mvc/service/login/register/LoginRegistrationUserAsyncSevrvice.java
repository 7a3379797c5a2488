package org.pelrirel.android.v6.mvc.service.login.register;

import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface LoginRegistrationUserAsyncSevrvice extends AsyncService {

    @ServiceMethod("44200")
    LoginRegistrationUserEntity loadGoogleSetName(@Param("username") String username, @Param("googleName") String googleName);

    @ServiceMethod("44201")
    LoginRegistrationUserEntity loadGuest(@Param("email") String email, @Param("password") String password, @Param("language") String language, @Param("avatarId") String avatarId);

    @ServiceMethod("44202")
    LoginRegistrationUserEntity partnerGuestTutorialComplete(@Param("code") int code, @Param("email") String email, @Param("password") String password, @Param("language") String language);
}
