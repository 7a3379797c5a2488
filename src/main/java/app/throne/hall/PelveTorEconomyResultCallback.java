/*
 * Forwards any economy service result, without a cast, as a request for the statistics tabs screen
 * whenever a view callback is present.
 */
package app.throne.hall;

import java.io.Serializable;

import app.throne.economy.StatisticsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PelveTorEconomyResultCallback extends AbstractAsyncServiceCallback{


    public PelveTorEconomyResultCallback(PelveTorBaseController parent, ViewController.Callback callback) {
        super(callback);
    }


    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback drops the result. A null result, or one of any type, still goes through,
        // because nothing casts it.
        if (callback != null) {
            ScreenRequest viewAndModel = new ScreenRequest(StatisticsTabsFragment.class,result, null);
            callback.onResult(viewAndModel);
        }
    }
}
