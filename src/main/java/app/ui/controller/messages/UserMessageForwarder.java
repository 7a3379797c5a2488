/*
 * Async service callback that passes a result to the controller's updateListener. Along with it
 * goes a new bundle holding, under the userId key, the user id given at construction.
 */
package app.ui.controller.messages;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserMessageForwarder extends AbstractAsyncServiceCallback {

    public final int userId;
    public final MessagesController controller;


    public UserMessageForwarder(MessagesController controller, ViewController.Callback callback, int userId) {
        super(callback);
        this.controller = controller;
        this.userId = userId;

    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A fresh bundle is made for each result, so no entries carry over between calls.
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            controller.updateListener.onResult(result, bundle);
        }
    }
}
