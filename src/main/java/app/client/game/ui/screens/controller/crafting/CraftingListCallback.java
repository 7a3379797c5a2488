/*
 * Forwards a crafting list service result, wrapped in a ForgeFragment screen request, to the view
 * callback, and does nothing when the callback is null.
 */
package app.client.game.ui.screens.controller.crafting;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.crafting.relic.ForgeFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CraftingListCallback extends AbstractAsyncServiceCallback {
    public CraftingListCallback(CraftingTabScreen craftingTabScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // The payload is passed uncast and the request's third argument is null.
            this.callback.onResult(new ScreenRequest(ForgeFragment.class, e, null));
        }
    }
}
