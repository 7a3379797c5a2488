/*
 * Forwards a service result to the owning GdprController's update listener with a fresh bundle
 * holding the in_new_realm flag given at construction.
 */
package app.settings3;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RealmSettingCallback extends AbstractAsyncServiceCallback {

    /**
     * Fixed when the callback is built, so every reply from this instance carries the same flag.
     */
    public final boolean inNewRealm;
    public final GdprController owner;

    public RealmSettingCallback(GdprController owner, ViewController.Callback viewControllerCallback, boolean inNewRealm) {
        super(viewControllerCallback);
        this.inNewRealm = inNewRealm;
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A new bundle per result keeps one reply's arguments separate from another's.
            Bundle bundle = new Bundle();
            bundle.putBoolean("in_new_realm", inNewRealm);
            owner.updateListener.onResult(result, bundle);
        }
    }
}
