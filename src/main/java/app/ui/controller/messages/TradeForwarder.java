/*
 * Async service callback that forwards a service result unchanged, with a null bundle, to the
 * MessagesController's updateListener. It does so only when a view callback exists.
 */
package app.ui.controller.messages;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TradeForwarder extends  AbstractAsyncServiceCallback {

    public final MessagesController controller;


    public TradeForwarder(MessagesController controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback != null){
            controller.updateListener.onResult(result,null);
        }
    }
}
