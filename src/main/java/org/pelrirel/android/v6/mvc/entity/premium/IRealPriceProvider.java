package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

/**
 * An offer whose store price, once the store has answered, is attached to it.
 */
public interface IRealPriceProvider extends Serializable {

	void setRealPrice(PremiumMainAsyncService.RealPrice realPrice);
}
