/*
 * Opens the send-spies view with the service result, cast to the send-spies type, and a new bundle
 * whose holdingType is fixed at 2.
 */
package commandcenter.aggressors;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public class SendSpiesCallback extends AbstractAsyncServiceCallback {

    /**
     * The controller argument is not stored; the callback relies only on its view callback.
     */
    public SendSpiesCallback(AggressorsController controller, ViewController.Callback callback) {

        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // Nothing is sent without a view callback.
        if(callback != null) {

            Class screenClass = SendSpiesView.class;
            // A fresh bundle per result keeps requests independent.
            Bundle args = new Bundle();
            args.putInt("holdingType", 2);
            // A result that does not implement the send-spies interface makes this cast throw.
            ScreenRequest request = new ScreenRequest(screenClass, (ISendSpies) result, args);
            callback.onResult(request);
        }
    }
}
