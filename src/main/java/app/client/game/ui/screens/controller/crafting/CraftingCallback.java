/*
 * Wraps a crafting service result in a screen request for TotemFragment and hands it to the view
 * callback, doing nothing when that callback is null.
 */
package app.client.game.ui.screens.controller.crafting;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.crafting.relic.TotemFragment;

import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CraftingCallback extends AbstractAsyncServiceCallback {
    public CraftingCallback(CraftingScreen craftingScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // The cast requires the result to be a CraftingEntity; a result of any other type
            // throws ClassCastException at this point.
            this.callback.onResult(new ScreenRequest(TotemFragment.class, (CraftingEntity) e, null));
        }
    }
}
