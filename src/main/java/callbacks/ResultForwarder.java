/*
 * Async service callback that passes every result unconditionally, with a null bundle, to the
 * ControllerBase's updateListener. The view callback is ignored.
 */
package callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ResultForwarder extends AbstractAsyncServiceCallback {

    public final ControllerBase controller;


    public ResultForwarder(ControllerBase controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        controller.updateListener.onResult(result,null);
    }
}
