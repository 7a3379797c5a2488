package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexHoldingsView;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface TelviDexHoldingsAsyncService extends AsyncService {

    @ServiceMethod("9999")
    RequestResultEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    RequestResultEntity loadNext();

    @ServiceMethod("42850")
    RequestResultEntity loadHoldings();

    @ServiceMethod("42851")
    RequestResultEntity assembleHolding(@Param("holdings") ArrayList<TelviDexHoldingsView.SelectedHolding> holdings);
}
