/*
 * Service callback that passes a result unchanged, with null extras, to the parent report screen's
 * update listener.
 */
package app.missions.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PlainResultCallback extends AbstractAsyncServiceCallback {

    public final MissionsReportScreen parent;

    public PlainResultCallback(MissionsReportScreen parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The view callback only gates delivery and is never invoked here; the parent's listener
        // receives the result.
        if (callback != null) {
            parent.updateListener.onResult(result, null);
        }
    }
}
