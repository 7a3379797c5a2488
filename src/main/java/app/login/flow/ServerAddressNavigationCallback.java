/*
 * Service callback that stores the address given at construction in the app-wide defaultLanguage
 * field and then requests the new login screen with no entity or arguments. The service result
 * itself is not used.
 */
package app.login.flow;

import java.io.Serializable;

import app.login.ui.NewLoginFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ServerAddressNavigationCallback extends AbstractAsyncServiceCallback {

    public final String serverAddress;

    public ServerAddressNavigationCallback(LoginNavigator context, ViewController.Callback callback, String serverAddress) {
        super(callback);
        this.serverAddress = serverAddress;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serviceResult) {
        // The field is set before the request is posted, so anything the request triggers
        // synchronously sees the new value.
        PelriRelV6App.defaultLanguage = serverAddress;
        ScreenRequest request = new ScreenRequest<>(NewLoginFragment.class, null, null);
        callback.onResult(request);
    }
}
