package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexHoldingsView;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TelviDexHoldingsAsyncService extends AsyncService {

    @ServiceMethod("9999")
    TelviDexHoldingsEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    TelviDexHoldingsEntity loadNext();

    @ServiceMethod("42850")
    TelviDexHoldingsEntity assembleHolding(@Param("holdings") ArrayList<TelviDexHoldingsView.SelectedHolding> holdings);

    @ServiceMethod("42851")
    TelviDexHoldingsEntity loadHoldings();
}
