/*
 * Declares the calls of the current TelviDex screen. loadCurrent fetches the screen, the paging
 * pair shares the id 9999, openHoldings fetches the holdings list, and telviDex posts a move. The
 * move is the only call here that sends arrays: one of unit entries and one of holdings chosen in
 * the holdings view, along with an int type.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentMoveEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.Units;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexCurrentHoldingsView;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TelviDexCurrentAsyncService extends AsyncService {

    /**
     * Both arrays go out as given under "units" and "holdings", and nothing here checks that they
     * are non-null or non-empty.
     */
    @ServiceMethod("42750")
    TelviDexCurrentMoveEntity telviDex(@Param("type") int type, @Param("units") Units[] units, @Param("holdings") TelviDexCurrentHoldingsView.Holdings[] holdings);

    @ServiceMethod("42751")
    TelviDexCurrentHoldingsEntity openHoldings();

    @ServiceMethod("9999")
    TelviDexCurrentEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    TelviDexCurrentEntity loadNext();

    @ServiceMethod("42752")
    TelviDexCurrentEntity loadCurrent();
}
