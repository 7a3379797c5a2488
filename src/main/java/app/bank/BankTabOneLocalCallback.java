/*
 * Sends an async service result on to the view callback as a request for the bank tabs screen,
 * with the result used as its model.
 */
package app.bank;

import android.os.Bundle;

import java.io.Serializable;

import app.bank.deposits.view.BankTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BankTabOneLocalCallback extends AbstractAsyncServiceCallback {
    public BankTabOneLocalCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle arguments = new Bundle();
            // Value 1 under arg_selected_tab rides along with the result in the request; the null
            // check above means a missing callback silently discards the reply.
            arguments.putInt("arg_selected_tab", 1);
            ScreenRequest request =
                    new ScreenRequest<>(BankTabsFragment.class, result, arguments);
            callback.onResult(request);
        }
    }
}
