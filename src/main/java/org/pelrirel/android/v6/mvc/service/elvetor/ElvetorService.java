/*
 * Declares unit revival calls: load fetches the view for a filter, and four revive variants share
 * code 6083. Each variant sends cureType and filter and differs only in which other keys it adds.
 */
package org.pelrirel.android.v6.mvc.service.elvetor;

import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ElvetorService extends AsyncService {

    @ServiceMethod("6082")
    ElvetorEntity load(@Param("filter") String filter);

    /**
     * The paid variants add optimalIncome, the single-group variants add amount and unitType, and
     * the all-units variants leave both of those out.
     */
    @ServiceMethod("6083")
    ElvetorEntity revivePaidUnits(@Param("cureType") String type,
            @Param("filter") String filter, @Param("optimalIncome") long optimalIncome,
            @Param("amount") int amount, @Param("unitType") String unitType);

    @ServiceMethod("6083")
    ElvetorEntity reviveFreeUnits(@Param("cureType") String type,
            @Param("filter") String filter, @Param("amount") int amount,
            @Param("unitType") String unitType);

    @ServiceMethod("6083")
    ElvetorEntity reviveAllPaidUnits(@Param("cureType") String type,
            @Param("filter") String filter, @Param("optimalIncome") long optimalIncome);

    @ServiceMethod("6083")
    ElvetorEntity reviveAllFreeUnits(@Param("cureType") String type,
            @Param("filter") String filter);
}
