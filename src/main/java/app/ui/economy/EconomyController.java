/*
 * Pages the economy happiness data: saving state requests the next page and restoring requests the
 * previous one, each through a new service whose EconomyTaxesCallback keeps the passed Bundle as
 * the base for the screen's args.
 */
package app.ui.economy;

import android.os.Bundle;

import app.ui.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.economy.EconomyHappinessAsyncService;

public class EconomyController extends BaseController {

    @Override
    public void saveState(Bundle outState) {
        AsyncServiceFactory.createAsyncService(EconomyHappinessAsyncService.class,
                new EconomyTaxesCallback(this, callback, outState)).loadNext();
    }

    @Override
    public void restoreState(Bundle args) {
        AsyncServiceFactory.createAsyncService(EconomyHappinessAsyncService.class,
                new EconomyTaxesCallback(this, callback, args)).loadPrevious("prev");
    }
}
