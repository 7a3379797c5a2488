package org.pelrirel.android.v6.mvc.service.alliance.createalliance;

import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CreateAllianceAsyncService extends AsyncService {

    @ServiceMethod("40200")
    CreateJoinAllianceEntity getCreateJoinData();

    @ServiceMethod("40201")
    CreateAllianceEntity createAlliance(@Param("allianceName") String allianceName);
}
