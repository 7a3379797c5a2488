/*
 * Opens GreatManCreateFragment with a service result as its GreatManEntity, plus a bundle that
 * carries the item type fixed at construction. The request goes to the inherited callback, and
 * nothing is sent while that callback is null.
 */
package app.evderix;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.avatar.GreatManCreateFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GreatManItemCallback extends AbstractAsyncServiceCallback {
    public final int itemType;

    public GreatManItemCallback(EvderixModule evderixModule, ViewController.Callback callback, int itemType) {
        super(callback);
        this.itemType = itemType;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            // A new bundle is built for every result, and the same itemType is written into it
            // under the "itemType" key.
            bundle.putInt("itemType", itemType);
            // Null passes the cast; a result of another type throws ClassCastException.
            ScreenRequest<?> screenRequest = new ScreenRequest<>(GreatManCreateFragment.class, (GreatManEntity) data, bundle);
            callback.onResult(screenRequest);
        }
    }
}
