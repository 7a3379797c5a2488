package org.pelrirel.android.v6.mvc.service.commandcenter.attack;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AttackGeneralAsyncService extends AsyncService {

    @ServiceMethod("42000")
    AttackGeneralEntity load();
}
