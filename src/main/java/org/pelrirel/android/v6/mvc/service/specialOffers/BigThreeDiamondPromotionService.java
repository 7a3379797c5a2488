package org.pelrirel.android.v6.mvc.service.specialOffers;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BigThreePromotionEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BigThreeDiamondPromotionService extends AsyncService {

    @ServiceMethod("49250")
    BigThreePromotionEntity loadBigThreeDiamondPromotion();
}
