/*
 * Opens the village screen for a loaded VillageEntity, using the arguments bundle fixed at
 * construction, and marks the request to clear the back stack so earlier screens are dropped.
 */
package l.a.a.a.r.a.register.flow;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * {@link AbstractAsyncServiceCallback} for loading village screen.
 */
public class VillageLoadCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;
    public VillageLoadCallback(RegisterPresenter presenter, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        ScreenRequest request = new ScreenRequest<>(VillageFragment.class, (VillageEntity) model, bundle);
        request.clearStack = true;
        // Requires a non-null view callback, since none is checked here.
        callback.onResult(request);
    }
}
