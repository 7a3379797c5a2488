package org.pelrirel.android.v6.mvc.service.alliance.armydonations;

import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface AllianceArmyDonationsAsyncService extends AsyncService {

    @ServiceMethod("40150")
    AllianceArmyDonationsEntity loadArmyDonations();
}
