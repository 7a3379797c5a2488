package org.pelrirel.android.v6.mvc.service.alliance.diplomacy;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceDiplomacyReceivedSentAsyncService extends AsyncService {

    @ServiceMethod("40400")
    AllianceDiplomacyReceivedSentEntity acceptDeclineInvitation(@Param("id") int id, @Param("toRelationId") int toRelationId, @Param("accept") boolean accept, @Param("received") boolean received);

    @ServiceMethod("40401")
    AllianceDiplomacyReceivedSentEntity loadReceivedSend(@Param("recieved") boolean recieved);
}
