package org.pelrirel.android.v6.mvcfork.service.travellingMerchant;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity;

/**
 * Each method maps to a numbered service action and returns the merchant entity.
 */
public interface TravellingMerchantService extends AsyncService{

    /**
     * Service action for details of the Travelling Merchant.
     */
    @ServiceMethod("7950")
    TravellingMerchantEntity loadTravellingMerchant();
   
   /**
    * For service attributes use {@link Param} annotation
    * @return Travelling Merchant entity.
    */
    @ServiceMethod("7951")
    TravellingMerchantEntity buyTravellingMerchantItem(@Param("type") int type, @Param("quantity") int quantity,
	    @Param("count") int count, @Param("group") String group);

}
