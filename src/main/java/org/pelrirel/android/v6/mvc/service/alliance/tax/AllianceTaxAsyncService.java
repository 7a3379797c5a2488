package org.pelrirel.android.v6.mvc.service.alliance.tax;

import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxChangeEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceTaxAsyncService extends AsyncService {

    @ServiceMethod("40750")
    AllianceTaxChangeEntity loadAllianceTaxChange(@Param("woodTax") int woodTax, @Param("ironTax") int ironTax, @Param("stoneTax") int stoneTax, @Param("goldTax") int goldTax);

    @ServiceMethod("40751")
    AllianceTaxLogEntity loadAllianceTaxes();
}
