/*
 * Controller for the alliance description screen. openDescriptionEdit asks the factory for the
 * description edit service, registers an anonymous callback and then starts the load. When the
 * result arrives, that callback casts it to the edit entity and wraps it in a ScreenRequest for
 * the edit fragment. The request is passed to the controller's callback.
 */
package app.alliance.description2;

import java.io.Serializable;

import ui.alliance.description.DescriptionEditFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEditEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.AllianceDescriptionEditAsyncService;

/**
 * Controller for the Alliance Description screen.
 */
public class AllianceDescriptionController extends BaseController {
    /**
     * Loads the description edit data and opens the edit screen through the callback.
     */
    public void openDescriptionEdit() {
        // The anonymous callback captures the controller's callback at creation time, and the load
        // starts only after it is registered.
        AsyncServiceFactory.createAsyncService(AllianceDescriptionEditAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                // Without a callback the loaded data is discarded and no screen opens.
                if (callback != null) {
                    // A result of another type fails the cast with ClassCastException, while null
                    // passes the cast unchanged.
                    ScreenRequest request = new ScreenRequest<>(DescriptionEditFragment.class, (AllianceDescriptionEditEntity) result, null);
                    callback.onResult(request);
                }
            }
        }).loadDescriptionEdit();
    }
}
