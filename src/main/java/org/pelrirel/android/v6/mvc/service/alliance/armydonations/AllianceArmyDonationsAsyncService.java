package org.pelrirel.android.v6.mvc.service.alliance.armydonations;

import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceArmyDonationsAsyncService extends AsyncService {

    @ServiceMethod("40150")
    AllianceArmyDonationsEntity loadArmyDonations();
}
