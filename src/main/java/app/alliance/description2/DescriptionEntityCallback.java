/*
 * Service callback that casts the result to AllianceDescriptionEntity and wraps it in a
 * ScreenRequest for the description fragment, with no arguments. It then sends the request to the
 * callback. Its fragment class is imported from the ui.alliance.description package.
 */
package app.alliance.description2;

import java.io.Serializable;

import ui.alliance.description.AllianceDescriptionFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DescriptionEntityCallback extends AbstractAsyncServiceCallback {

    public DescriptionEntityCallback(AllianceDescriptionController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing is sent when the callback is null.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(AllianceDescriptionFragment.class,
                    (AllianceDescriptionEntity) result, null);
            callback.onResult(request);
        }
    }
}
