/*
 * Declares the registration server calls. Every one answers with a RegisterNewPlayerEntity, so the
 * caller reads the same result type for a Google name, a guest tutorial, a guest and a full
 * sign-up.
 */
package org.pelrirel.android.v6.mvc.service.login.register;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface LoginRegistrationUserAsyncSevrvice extends AsyncService {

    @ServiceMethod("44200")
    RegisterNewPlayerEntity loadGoogleSetName(@Param("username") String username, @Param("googleName") String googleName);

    /**
     * Sends code as an int with email, password and language. The argument order differs from
     * loadGuest, which puts username first.
     */
    @ServiceMethod("44201")
    RegisterNewPlayerEntity partnerGuestTutorialComplete(@Param("code") int code, @Param("email") String email, @Param("password") String password, @Param("language") String language);

    @ServiceMethod("44202")
    RegisterNewPlayerEntity loadGuest(@Param("username") String username, @Param("password") String password, @Param("email") String email, @Param("language") String language);

    /**
     * supportedViews is a nested map from String to a String-to-String map, sent under one key
     * beside the account fields.
     */
    @ServiceMethod("44203")
    RegisterNewPlayerEntity load(@Param("username") String username, @Param("password") String password, @Param("email") String email, @Param("language") String language, @Param("supportedViews") Map<String, Map<String, String>> supportedViews);
}
