/*
 * Turns an async service result into a request to show ProfileTabsFragment, with a Bundle fixed at
 * construction as the screen's arguments.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.profile.badges.ProfileTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BundleForwardCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public BundleForwardCallback(RankingHost host, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The result goes through unchanged as the screen's data, and the stored bundle goes with
        // it as its arguments.
        ScreenRequest request = new ScreenRequest<>(ProfileTabsFragment.class, result, this.bundle);
        callback.onResult(request);
    }
}
