package org.pelrirel.android.v6.mvc.service.commerce;

import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface RenneVikAsyncService extends AsyncService {

    @ServiceMethod("42950")
    RenneVikEntity build(@Param("typeId") int typeId);

    @ServiceMethod("42951")
    RenneVikEntity cancelLast(@Param("id") int id, @Param("controllerId") int controllerId);

    @ServiceMethod("42952")
    RenneVikEntity load(@Param("controllerId") int controllerId);

    @ServiceMethod("42953")
    RenneVikEntity reduce(@Param("controllerId") int controllerId);

    @ServiceMethod("42954")
    RenneVikEntity finishItem(@Param("itemId") int itemId, @Param("controllerId") int controllerId);
}
