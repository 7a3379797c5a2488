/*
 * Turns a crafting detail service result into a screen request for ForgeFragment and passes it to
 * the view callback, unless that callback is null.
 */
package app.client.game.ui.screens.controller.crafting;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.crafting.relic.ForgeFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CraftingInfoCallback extends AbstractAsyncServiceCallback {
    public CraftingInfoCallback(CraftingDetailScreen craftingDetailScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // The result goes into the request uncast, so any Serializable is accepted, and the
            // third request argument is null.
            this.callback.onResult(new ScreenRequest(ForgeFragment.class, e, null));
        }
    }
}
