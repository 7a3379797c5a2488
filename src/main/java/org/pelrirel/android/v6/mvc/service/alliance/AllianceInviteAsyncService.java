package org.pelrirel.android.v6.mvc.service.alliance;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceInviteAsyncService extends AsyncService {

    @ServiceMethod("40100")
    AllianceInviteEntity searchPlayer(@Param("query") String query);

    @ServiceMethod("40101")
    AllianceInviteEntity sendInvitation(@Param("id") int id);
}
