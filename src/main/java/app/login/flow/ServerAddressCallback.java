/*
 * Service callback that stores the address given at construction in the app-wide defaultLanguage
 * field, then forwards the service result, with no bundle, to the owning navigator's update
 * listener if one is set.
 */
package app.login.flow;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ServerAddressCallback extends AbstractAsyncServiceCallback {

    public final LoginNavigator owner;
    public final String serverAddress;

    public ServerAddressCallback(LoginNavigator owner, ViewController.Callback callback, String serverAddress) {
        super(callback);
        this.owner = owner;
        this.serverAddress = serverAddress;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serviceResult) {
        // The field is written before the listener check, so it changes on every result even when
        // nothing is forwarded.
        PelriRelV6App.defaultLanguage = serverAddress;
        if (owner.updateListener != null) {
            owner.updateListener.onResult(serviceResult, null);
        }
    }
}
