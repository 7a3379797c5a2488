/*
 * Async service callback that wraps a service result, cast to MessagesHomeViewEntity, in a
 * ScreenRequest for MessagesHomeFragment. It passes that request to the view callback together
 * with the arguments bundle given at construction.
 */
package app.ui.controller.messages;

import android.os.Bundle;

import java.io.Serializable;

import app.messages.ui.privates.MessagesHomeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class HomeViewForwarder extends AbstractAsyncServiceCallback {

    /**
     * Bundle handed unchanged to each ScreenRequest; this class never writes into it.
     */
    public final Bundle arguments;

    public HomeViewForwarder(MessagesControllerBase controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback != null){
            ScreenRequest<MessagesHomeViewEntity> screenRequest = new ScreenRequest<MessagesHomeViewEntity>(MessagesHomeFragment.class, (MessagesHomeViewEntity) result,arguments);
            callback.onResult(screenRequest);
        }
    }
}
