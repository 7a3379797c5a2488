/*
 * Opens ProfileTabsFragment with the service result, using the bundle from construction plus a
 * selected-tab argument.
 */
package service.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.profile.badges.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SelectedTabCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public SelectedTabCallback(MiscCallbackGroup miscCallbackGroup, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // Copies args so that the tab entry never alters the stored bundle and each result builds
        // its own arguments.
        Bundle bundle = new Bundle(this.args);
        // Always 1, replacing any arg_selected_tab already present in args.
        bundle.putInt("arg_selected_tab", 1);
        this.callback.onResult(new ScreenRequest(ProfileTabsFragment.class, e, bundle));
    }
}
