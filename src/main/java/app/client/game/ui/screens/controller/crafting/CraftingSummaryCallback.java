/*
 * Sends a crafting summary service result to the view callback as a ForgeFragment screen request,
 * doing nothing when the callback is null.
 */
package app.client.game.ui.screens.controller.crafting;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.crafting.relic.ForgeFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CraftingSummaryCallback extends AbstractAsyncServiceCallback {
    public CraftingSummaryCallback(CraftingTabScreen craftingTabScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // The request carries the uncast result and null as its third argument.
            this.callback.onResult(new ScreenRequest(ForgeFragment.class, e, null));
        }
    }
}
