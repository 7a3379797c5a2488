/*
 * Puts a crafting slots service result into a ForgeFragment screen request and sends it to the
 * view callback; with a null callback the result is discarded.
 */
package app.client.game.ui.screens.controller.crafting;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.crafting.relic.ForgeFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CraftingSlotsCallback extends AbstractAsyncServiceCallback {
    public CraftingSlotsCallback(CraftingTabScreen craftingTabScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // Any Serializable result is accepted because no cast is made before building the
            // request.
            this.callback.onResult(new ScreenRequest(ForgeFragment.class, e, null));
        }
    }
}
