/*
 * Forwards a service result to the view-controller callback as an argumentless request for
 * AvatarChooserFragment.
 */
package service.callback.misc;

import java.io.Serializable;

import app.profile.avatar2.AvatarChooserFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SilentForwardCallback extends AbstractAsyncServiceCallback {
    public SilentForwardCallback(MiscCallbackGroup miscCallbackGroup, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // A null result or a missing callback ends the call without any request or error.
        if (this.callback != null && e != null) {
            this.callback.onResult(new ScreenRequest(AvatarChooserFragment.class, e, null));
        }
    }
}
