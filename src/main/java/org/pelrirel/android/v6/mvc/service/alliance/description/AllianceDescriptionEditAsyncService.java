package org.pelrirel.android.v6.mvc.service.alliance.description;

import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEditEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceDescriptionEditAsyncService extends AsyncService {

    @ServiceMethod("40300")
    AllianceDescriptionEditEntity doDescriptionEdit(@Param("description") String description);

    @ServiceMethod("40301")
    AllianceDescriptionEditEntity loadDescriptionEdit();
}
