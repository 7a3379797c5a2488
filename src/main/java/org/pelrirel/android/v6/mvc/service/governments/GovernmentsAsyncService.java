package org.pelrirel.android.v6.mvc.service.governments;

import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface GovernmentsAsyncService extends AsyncService {

    @ServiceMethod("43800")
    GovernmentsBonusEffectsEntity setAdditinalBonusses();

    @ServiceMethod("43801")
    GovernmentsEntity loadGovernments();

    @ServiceMethod("43802")
    GovernmentsBonusEffectsEntity generateAdditinalBonusses(@Param("governmentId") int governmentId);

    @ServiceMethod("43803")
    GovernmentsBonusEffectsEntity openAdditinalBonusses();

    @ServiceMethod("43804")
    GovernmentsEntity activateGovernment(@Param("id") int id);
}
