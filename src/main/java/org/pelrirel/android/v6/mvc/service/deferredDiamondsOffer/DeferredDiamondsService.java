package org.pelrirel.android.v6.mvc.service.deferredDiamondsOffer;

import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The Interface DeferredDiamondsService.
 */
public interface DeferredDiamondsService extends AsyncService {
    /**
     * Open deferred diamonds offer.
     *
     */
    @ServiceMethod("1157")
    DeferredDiamondsEntity openDeferredDiamondsOffer(@Param("type") int selectedType);
}
