/*
 * Forwards a service result to the owning ZennoVoAction's updateListener. The arguments are built
 * by BundleFactory.createBoolean with the key retreatAll set to true.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RetreatAllCallback extends AbstractAsyncServiceCallback {
    public final ZennoVoAction spyAction;

    public RetreatAllCallback(ZennoVoAction zennoVoAction, ViewController.Callback viewCallback) {
        super(viewCallback);
        this.spyAction = zennoVoAction;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // A new bundle is made for each result, and nothing is forwarded when callback is
            // null.
            Bundle args = BundleFactory.createBoolean("retreatAll", true);
            spyAction.updateListener.onResult(entity, args);
        }
    }
}
