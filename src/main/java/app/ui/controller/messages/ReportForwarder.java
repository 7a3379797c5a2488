/*
 * Async service callback that hands a service result to the controller's updateListener with a
 * null bundle. Unlike the sibling forwarders, it checks the listener itself rather than the view
 * callback.
 */
package app.ui.controller.messages;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ReportForwarder extends AbstractAsyncServiceCallback {

    public final MessagesController controller;


    public ReportForwarder(MessagesController controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(controller.updateListener != null){
            controller.updateListener.onResult(result,null);
        }
    }
}
