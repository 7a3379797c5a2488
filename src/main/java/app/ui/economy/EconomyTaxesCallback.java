/*
 * Opens the economy screen on tab 1 for a service result, building its args from a copy of the
 * Bundle given at construction.
 */
package app.ui.economy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import economy.happiness.EconomyFragment;

public class EconomyTaxesCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;
    public EconomyTaxesCallback(EconomyController controller, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.args = args;
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Copying leaves the stored Bundle unchanged when the tab is set; a null Bundle yields
            // one holding only arg_selected_tab = 1.
            final Bundle newArgs = args == null ? new Bundle() : new Bundle(args);
            newArgs.putInt("arg_selected_tab", 1);
            ScreenRequest request = new ScreenRequest<>(EconomyFragment.class, result, newArgs);
            callback.onResult(request);
        }
    }
}
