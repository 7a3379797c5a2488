/*
 * Async service callback that passes a send result to the controller's updateListener, together
 * with a bundle from BundleFactory holding from_send set to true. It runs only when a view
 * callback is present, and it builds a new bundle for each result.
 */
package app.ui.controller.messages;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SendMessageForwarder extends AbstractAsyncServiceCallback {

    public final MessagesController controller;


    public SendMessageForwarder(MessagesController controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback != null){
            Bundle bundle = BundleFactory.createBundle("from_send",true);
            controller.updateListener.onResult(result,bundle);
        }
    }
}
