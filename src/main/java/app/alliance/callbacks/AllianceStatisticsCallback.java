/*
 * Routes an alliance statistics service result to AllianceStatisticsFragment. It wraps the result
 * in a screen request and passes it to the UI callback, which is given to the constructor and held
 * by the base class.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import app.alliance.statistics.AllianceStatisticsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceStatisticsCallback extends AbstractAsyncServiceCallback {


    public AllianceStatisticsCallback(AllianceMainScreen screen, Callback uiCallback) {
        super(uiCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Results that are not an AllianceStatisticsEntity throw ClassCastException; the
            // request carries no arguments bundle.
            ScreenRequest request = new ScreenRequest<>(AllianceStatisticsFragment.class,
                    (AllianceStatisticsEntity) result, null);
            callback.onResult(request);
        }
    }

}
