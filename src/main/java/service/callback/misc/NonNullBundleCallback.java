/*
 * Builds the same ProfileTabsFragment request as NonNullArgsCallback, with the bundle from
 * construction as arguments, for the view-controller callback.
 */
package service.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.profile.badges.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NonNullBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public NonNullBundleCallback(MiscCallbackGroup miscCallbackGroup, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // A null result or a null callback ends the call silently, so a request is built only from
        // a non-null result.
        if (this.callback != null && e != null) {
            this.callback.onResult(new ScreenRequest(ProfileTabsFragment.class, e, this.args));
        }
    }
}
