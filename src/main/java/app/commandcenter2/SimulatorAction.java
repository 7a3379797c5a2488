/*
 * Builds a SimulatorAsyncService whose results go straight to this controller's updateListener,
 * together with the bundle handed to getSimulatorService.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;

public class SimulatorAction extends BaseController {

    public SimulatorAsyncService getSimulatorService(final Bundle bundle) {
        // Each call makes a new service and callback. The same bundle object the caller passed is
        // handed on with every result, and results are dropped when callback is null.
        return AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E entity) {
                if (callback != null) {
                    updateListener.onResult(entity, bundle);
                }
            }
        });
    }
}
