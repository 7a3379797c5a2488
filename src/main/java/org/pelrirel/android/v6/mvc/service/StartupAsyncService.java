package org.pelrirel.android.v6.mvc.service;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface StartupAsyncService extends AsyncService {

    @ServiceMethod("40000")
    LoginEntity sendInitialData(@Param("startupParam") String startupParam, @Param("campaignCode") Map campaignCode, @Param("osVersion") String osVersion, @Param("scale") double scale, @Param("md5") String md5, @Param("lastViewName") String lastViewName, @Param("sourceTag") String sourceTag, @Param("referrerData") String referrerData, @Param("inviteCode") String inviteCode);
}
