/*
 * Forwards any service result unchanged to the parent controller's updateListener, with null
 * arguments, as long as a view callback was supplied.
 */
package l.a.a.a.r.a.mapCallbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DelegateCallback extends AbstractAsyncServiceCallback {
    public final ParentController parent;

    public DelegateCallback(ParentController parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The entity is passed as is, even when it is null.
            parent.updateListener.onResult(entity, null);
        }
    }
}
