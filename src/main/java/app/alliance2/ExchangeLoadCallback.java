/*
 * Service callback that ignores the returned result. On any answer it asks the stored
 * AllianceExchangeScreen to open the chat tabs at the last read index.
 */
package app.alliance2;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class ExchangeLoadCallback extends AsyncServiceCallbackForView {

    public final AllianceExchangeScreen screen;

    public ExchangeLoadCallback(AllianceExchangeScreen screen, ViewController.Callback callback, Class viewClass) {
        super(callback, viewClass);
        this.screen = screen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        screen.openSelectedTab();
    }
}
