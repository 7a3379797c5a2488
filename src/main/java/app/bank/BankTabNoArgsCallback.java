/*
 * Turns an async service result into a request for the bank tabs screen, with the result as its
 * model and no arguments, and drops the result when no callback was given.
 */
package app.bank;

import java.io.Serializable;

import app.bank.deposits.view.BankTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BankTabNoArgsCallback extends AbstractAsyncServiceCallback {
    public BankTabNoArgsCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest viewAndModel =
                    new ScreenRequest<>(BankTabsFragment.class, result, null);
            callback.onResult(viewAndModel);
        }
    }
}
