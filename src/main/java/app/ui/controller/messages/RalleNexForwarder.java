/*
 * Async service callback that opens RalleNexResultFragment with the service result. It first
 * records in the arguments bundle whether the generals tab is shown, then hands the request to the
 * view callback.
 */
package app.ui.controller.messages;

import android.os.Bundle;

import java.io.Serializable;

import app.talrivel.RalleNexResultFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalleNexForwarder extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public RalleNexForwarder(MessagesController controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        if(callback != null){

            // Only a RalleNexResultEntity sets has_generals_tab. Any other result type is still
            // forwarded, and the bundle keeps whatever value that key already held, if any.
            if(result instanceof RalleNexResultEntity){
                boolean hasGeneralsTab = ((RalleNexResultEntity)result).isShowGeneralsTab();
                arguments.putBoolean("has_generals_tab", hasGeneralsTab);
            }
            ScreenRequest<Serializable> screenRequest = new ScreenRequest<Serializable>(RalleNexResultFragment.class, result,arguments);
            callback.onResult(screenRequest);
        }
    }
}
