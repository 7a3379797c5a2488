package org.pelrirel.android.v6.mvc.service.alliance.description;

import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceDescriptionAsyncService extends AsyncService {

    @ServiceMethod("40250")
    AllianceDescriptionEntity loadAllianceDescrption();

    @ServiceMethod("40251")
    AllianceDescriptionEntity openOtherAllianceDescription(@Param("allianceId") int allianceId);

    @ServiceMethod("40252")
    RequestResultEntity changeAcceptanceMethod();

    @ServiceMethod("40253")
    AllianceDescriptionEntity reportAvatar(@Param("allianceId") int allianceId);

    @ServiceMethod("40254")
    AllianceDescriptionEntity reportDescription(@Param("allianceId") int allianceId);
}
