package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexArmiesView;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface TelviDexArmiesAsyncService extends AsyncService {

    @ServiceMethod("42700")
    TelviDexArmiesEntity loadArmies();

    @ServiceMethod("9999")
    MissionsPersonalEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    MissionsPersonalEntity loadNext();

    @ServiceMethod("42701")
    MissionsPersonalEntity assembleArmies(@Param("units") TelviDexArmiesView.UnitsToMove[] units);
}
