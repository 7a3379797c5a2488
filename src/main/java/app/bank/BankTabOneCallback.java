/*
 * Wraps an async service result in a request for the bank tabs screen, using the result as its
 * model, and hands that request to the view callback.
 */
package app.bank;

import android.os.Bundle;

import java.io.Serializable;

import app.bank.deposits.view.BankTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BankTabOneCallback extends AbstractAsyncServiceCallback {
    public BankTabOneCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle arguments = new Bundle();
            // The bundle carries 1 under arg_selected_tab next to the model; when the callback is
            // null, neither the bundle nor the request is created.
            arguments.putInt("arg_selected_tab", 1);
            ScreenRequest request =
                    new ScreenRequest<>(BankTabsFragment.class, result, arguments);
            callback.onResult(request);
        }
    }
}
