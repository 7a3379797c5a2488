package org.pelrirel.android.v6.mvc.service.social;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SocialAsyncService extends AsyncService {

    @ServiceMethod("49200")
    RequestResultEntity friendInvite(@Param("facebookId") long facebookId, @Param("friendId") long friendId, @Param("name") String name, @Param("type") int type);
}
