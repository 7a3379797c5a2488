/*
 * Service callback that wraps an async boss result in a ScreenRequest aimed at
 * AllianceBossFragment, with no arguments bundle. It hands that request to the callback given at
 * construction.
 */
package app.alliance.boss2;

import java.io.Serializable;

import alliance.boss.ui.AllianceBossFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards a boss service result into a [ScreenRequest].
 */
public final class BossResultForwarder extends AbstractAsyncServiceCallback {

    public BossResultForwarder(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callback the result is dropped silently, so nothing is opened.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(AllianceBossFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
