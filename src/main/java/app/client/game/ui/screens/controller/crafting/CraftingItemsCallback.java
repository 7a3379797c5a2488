/*
 * Packs a crafting items service result into a ForgeFragment screen request and delivers it to the
 * view callback; a null callback drops the result.
 */
package app.client.game.ui.screens.controller.crafting;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.crafting.relic.ForgeFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CraftingItemsCallback extends AbstractAsyncServiceCallback {
    public CraftingItemsCallback(CraftingScreen craftingScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // No cast is applied, so whatever Serializable the service returns reaches the
            // fragment request as is.
            this.callback.onResult(new ScreenRequest(ForgeFragment.class, e, null));
        }
    }
}
