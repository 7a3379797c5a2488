package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexArmiesView;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TelviDexArmiesAsyncService extends AsyncService {

    @ServiceMethod("42700")
    TelviDexArmiesEntity assembleArmies(@Param("units") TelviDexArmiesView.UnitsToMove[] units);

    @ServiceMethod("42701")
    TelviDexArmiesEntity loadArmies();

    @ServiceMethod("9999")
    TelviDexArmiesEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    TelviDexArmiesEntity loadNext();
}
