/*
 * Service callback that forwards a result, with null extras, to the update listener of any
 * BaseController.
 */
package app.missions.callbacks;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RequestResultCallback extends AbstractAsyncServiceCallback {

    public final BaseController parent;

    public RequestResultCallback(BaseController parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // This callback checks that the parent's listener is present, not that a view callback was
        // supplied.
        if (parent.updateListener != null) {
            // The cast throws ClassCastException unless the result is a RequestResultEntity, so
            // other result types never reach the listener.
            RequestResultEntity entity = (RequestResultEntity) result;
            parent.updateListener.onResult(result, null);
        }
    }
}
