package org.pelrirel.android.v6.mvc.service.market;

import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.market.ResourceInstant;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MerchantAsyncService extends AsyncService {

    @ServiceMethod("45650")
    MerchantEntity instantSellByItem(@Param("byItem") boolean byItem, @Param("instant") ResourceInstant instant);

    @ServiceMethod("9999")
    MerchantEntity loadNext();

    @ServiceMethod("45651")
    MerchantEntity instantSell(@Param("instant") ResourceInstant instant);

    @ServiceMethod("9999")
    MerchantEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("45652")
    MerchantEntity loadMerchantTab(@Param("tab") int tab);
}
