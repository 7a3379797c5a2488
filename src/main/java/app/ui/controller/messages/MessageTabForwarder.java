/*
 * Async service callback that opens NewsTabsFragment with the service result. It first writes a
 * selected-tab index and a news flag into the arguments bundle it was built with.
 */
package app.ui.controller.messages;

import android.os.Bundle;

import java.io.Serializable;

import app.news.NewsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MessageTabForwarder extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public MessageTabForwarder(MessagesControllerBase controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Both entries are written before the callback check, so the bundle is altered on every
        // result. The arguments bundle must be non-null or these lines throw NullPointerException.
        arguments.putInt("arg_selected_tab",1);
        arguments.putBoolean("hasNews",false);
        if (callback != null) {
            ScreenRequest<Serializable> screenRequest = new ScreenRequest<Serializable>(NewsTabsFragment.class, result, arguments);
            callback.onResult(screenRequest);
        }
    }
}
