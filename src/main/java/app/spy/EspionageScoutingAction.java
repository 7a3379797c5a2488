/*
 * Controller that drives EspionageScoutingAsyncService and shows its results in
 * EspionageTabsFragment. restoreState asks the service for the previous entry and saveState asks
 * for the next one. Neither method reads the savedState bundle.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.EspionageTabsFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageScoutingAsyncService;

public class EspionageScoutingAction extends BaseController {

    public EspionageScoutingAction() {
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Every call builds a fresh service and callback through getEspionageScoutingService, so
        // no request state carries over between calls.
        EspionageScoutingAsyncService espionageScoutingService = getEspionageScoutingService();
        espionageScoutingService.loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle savedState) {
        EspionageScoutingAsyncService espionageScoutingService = getEspionageScoutingService();
        espionageScoutingService.loadNext();
    }

    public EspionageScoutingAsyncService getEspionageScoutingService() {
        // Every result, of any type, becomes a request for EspionageTabsFragment with a null
        // arguments bundle. Nothing is sent when callback is null.
        return AsyncServiceFactory
                .createAsyncService(EspionageScoutingAsyncService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        if (callback != null) {
                            Bundle args = null;
                            ScreenRequest request = new ScreenRequest<>(EspionageTabsFragment.class, entity, args);
                            callback.onResult(request);
                        }
                    }
                });
    }

}
