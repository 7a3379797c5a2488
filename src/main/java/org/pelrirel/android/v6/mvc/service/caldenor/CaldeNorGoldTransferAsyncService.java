package org.pelrirel.android.v6.mvc.service.caldenor;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorGoldTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CaldeNorGoldTransferAsyncService extends AsyncService {

    @ServiceMethod("41600")
    CaldeNorGoldTransferEntity loadGoldTransfer();

    @ServiceMethod("41601")
    CaldeNorGoldTransferEntity selectAlly(@Param("allyId") int allyId, @Param("amount") int amount);

    @ServiceMethod("41602")
    CaldeNorGoldTransferEntity sendGold(@Param("allyId") int allyId, @Param("amount") int amount);
}
