package org.pelrirel.android.v6.mvc.service.market;

import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ExchangeAsyncService extends AsyncService {

    @ServiceMethod("45550")
    ExchangeEntity doExchange(@Param("selling") String selling, @Param("resource") String resource, @Param("amount") long amount);

    @ServiceMethod("45551")
    ExchangeEntity loadExchange(@Param("resource") String resource);
}
