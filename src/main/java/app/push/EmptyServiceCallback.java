/*
 * Service callback that discards results: onServiceResult has an empty body, so any entity passed
 * to it is ignored.
 */
package app.push;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EmptyServiceCallback extends AbstractAsyncServiceCallback {

    public EmptyServiceCallback(ViewController.Callback callback) {
        super(null);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
    }
}
