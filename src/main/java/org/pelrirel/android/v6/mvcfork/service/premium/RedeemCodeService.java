package org.pelrirel.android.v6.mvcfork.service.premium;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface RedeemCodeService extends AsyncService {

    @ServiceMethod("50200")
    RedeemEntity redeemCode(@Param("code") String code);
}
