/*
 * Drives CaldeNor transport paging: saving state asks the transport service for the next page and
 * restoring asks for the previous one, and each answer becomes a request for the CaldeNor screen.
 * The Bundle given to saveState or restoreState is not read, and every call builds a new service
 * with its own callback.
 */
package app.ui.details;

import android.os.Bundle;

import java.io.Serializable;

import app.caldenor.view.CaldeNorFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorTransportAsyncService;

public class CaldeNorTransportController extends BaseController {
    @Override
    public void saveState(Bundle outState) {
        transportService().loadNext();
    }
    @Override
    public void restoreState(Bundle args) {
        transportService().loadPrevious("prev");
    }
    public CaldeNorTransportAsyncService transportService() {
        return AsyncServiceFactory.createAsyncService(CaldeNorTransportAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serializable) {
                final Bundle args = new Bundle();
                if (serializable instanceof CaldeNorTransportEntity) {
                    final CaldeNorTransportEntity entity = (CaldeNorTransportEntity) serializable;
                    // Gold transfer is shown only when both flags hold, so a capital source
                    // outside an alliance gives false.
                    final boolean showGoldTansfer = entity.isFromCapital() && entity.isInAlliance();
                    args.putBoolean("has_gold_transfer", showGoldTansfer);
                }
                // A result that is not a transport entity still opens the screen, with an empty
                // args bundle.
                ScreenRequest request = new ScreenRequest<>(CaldeNorFragment.class, serializable, args);
                callback.onResult(request);
            }
        });
    }
}
