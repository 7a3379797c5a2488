/*
 * Hands the result and the construction-time extras to the callback first, then starts a follow-up
 * load whose TaldarelTabCallback reports through owner.callback rather than this object's
 * callback, so owner must be non-null whenever a callback is present.
 */
package app.tabs;

import android.os.Bundle;

import java.io.Serializable;

import app.taldarel.TaldarelTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.taldarel.TaldarelAsyncService;

/**
 * Opens the taldarel tabs screen, then chains a history load whose result reopens that screen
 * on tab 1.
 */
public class TaldarelCallback extends AbstractAsyncServiceCallback {
    public final TaldarelController owner;
    public final Bundle extras;

    public TaldarelCallback(TaldarelController owner,
                                 ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.owner = owner;
        this.extras = extras;
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        // With no callback, neither the screen request nor the history load happens.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(
                    TaldarelTabsFragment.class, result, extras);
            callback.onResult(request);

            // The history load is issued only after the first request is handed over, so that
            // request is always sent before the second load begins.
            TaldarelAsyncService service = AsyncServiceFactory.createAsyncService(
                    TaldarelAsyncService.class,
                    new TaldarelTabCallback(owner, owner.callback));
            service.capitulateHistoryLoad();
        }
    }
}
