/*
 * Opens BlockListFragment with a service result as its BlockListEntity and the argument bundle
 * fixed at construction. No request is made while the inherited callback is null.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.settings.blocklist2.BlockListFragment;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BlockListCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public BlockListCallback(PushSettingsModule module, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        // The same bundle, which may be null, is reused for every result.
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        if (callback != null) {
            ScreenRequest request =
                    new ScreenRequest<>(BlockListFragment.class, (BlockListEntity) data, arguments);
            callback.onResult(request);
        }
    }
}
