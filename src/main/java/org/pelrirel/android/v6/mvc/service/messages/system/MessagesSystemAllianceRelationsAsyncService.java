package org.pelrirel.android.v6.mvc.service.messages.system;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MessagesSystemAllianceRelationsAsyncService extends AsyncService {

    @ServiceMethod("46500")
    MessagesSystemAllianceRelationsEntity acceptDeclineOffer(@Param("messageId") int messageId, @Param("response") boolean response);

    @ServiceMethod("46501")
    MessagesSystemAllianceRelationsEntity loadAllianceRelations(@Param("relationsMessageId") int relationsMessageId);
}
