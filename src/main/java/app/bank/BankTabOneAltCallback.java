/*
 * Turns an async service result into a request for the bank tabs screen, with the result as its
 * model, and passes it to the view callback.
 */
package app.bank;

import android.os.Bundle;

import java.io.Serializable;

import app.bank.deposits.view.BankTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BankTabOneAltCallback extends AbstractAsyncServiceCallback {
    public BankTabOneAltCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle arguments = new Bundle();
            // Tab index 1 travels under the key arg_selected_tab, so the screen receives it
            // together with the result; with a null callback no request is built at all.
            arguments.putInt("arg_selected_tab", 1);
            ScreenRequest request =
                    new ScreenRequest<>(BankTabsFragment.class, result, arguments);
            callback.onResult(request);
        }
    }
}
