/*
 * Forwards a service result to TermsOfUseTabsView as a ScreenRequest that carries the argument
 * bundle stored at construction. The result is passed on without a cast or null check.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.v1.settings.TermsOfUseTabsView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BundleResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public BundleResultCallback(PushSettingsModule module, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // When the inherited callback is null, the result is dropped.
        if (callback != null) {
            ScreenRequest request =
                    new ScreenRequest<>(TermsOfUseTabsView.class, data, arguments);
            callback.onResult(request);
        }
    }
}
