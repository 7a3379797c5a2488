/*
 * Wraps a crafting scrap service result in a ForgeFragment screen request and passes it on to the
 * view callback, skipping delivery when that callback is null.
 */
package app.client.game.ui.screens.controller.crafting;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.crafting.relic.ForgeFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CraftingScrapCallback extends AbstractAsyncServiceCallback {
    public CraftingScrapCallback(CraftingTabScreen craftingTabScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // The result is placed in the request uncast, with null as the third argument.
            this.callback.onResult(new ScreenRequest(ForgeFragment.class, e, null));
        }
    }
}
