package org.pelrirel.android.v6.mvc.service.economy;

import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.economy.EconomyTaxesTabView;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface EconomyTaxesAsyncService extends AsyncService {

    @ServiceMethod("43500")
    EconomyTaxesEntity setTax(@Param("taxHoldings") EconomyTaxesTabView.TaxesHolding[] taxHoldings);

    @ServiceMethod("43500")
    EconomyTaxesEntity setTax(@Param("mode") int mode);
}
