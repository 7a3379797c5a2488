package org.pelrirel.android.v6.mvc.service.commandcenter.disband;

import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.ElsaLiaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface DisbandAsyncService extends AsyncService {

    @ServiceMethod("9999")
    ElsaLiaEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    ElsaLiaEntity loadNext();

    @ServiceMethod("42200")
    ElsaLiaEntity disband(@Param("type") String type, @Param("value") int value);

    @ServiceMethod("42201")
    ElsaLiaEntity load();
}
