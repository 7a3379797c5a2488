/*
 * Builds a request to open SendSpiesView with the result cast to ISendSpies and a BundleFactory
 * bundle holding the int "holdingType" set to 2, then gives the request to the view callback.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

import app.util.BundleFactory;

public class SendSpiesBundleCallback extends AbstractAsyncServiceCallback {
    public SendSpiesBundleCallback(BaseController owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            ScreenRequest request = new ScreenRequest<>(SendSpiesView.class,
                (ISendSpies) result, BundleFactory.createIntBundle("holdingType", 2));
            this.callback.onResult(request);
        }
    }
}
