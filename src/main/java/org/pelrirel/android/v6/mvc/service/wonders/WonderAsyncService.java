package org.pelrirel.android.v6.mvc.service.wonders;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface WonderAsyncService extends AsyncService {

    @ServiceMethod("49900")
    WondersListEntity activate(@Param("id") int id);

    @ServiceMethod("49901")
    WondersListEntity build(@Param("wonderId") int wonderId);
}
