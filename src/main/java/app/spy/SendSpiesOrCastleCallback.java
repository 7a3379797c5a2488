/*
 * Turns a service result into a screen request. A castle espionage entity opens SpyCastleFragment,
 * and anything else is treated as send-spies data and opens SendSpiesView, both with the
 * constructor's Bundle as arguments.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.commandcenter.espionage.SpyCastleFragment;

public class SendSpiesOrCastleCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public SendSpiesOrCastleCallback(ZennoVoAction host, ViewController.Callback viewCallback, Bundle args) {
        super(viewCallback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A null result fails instanceof and goes to the ISendSpies branch, where the cast
            // lets null through, while other non-ISendSpies types throw ClassCastException.
            if (result instanceof EspionageCastleEntity) {
                callback.onResult(new ScreenRequest<>(SpyCastleFragment.class, (EspionageCastleEntity) result, args));
            } else {
                callback.onResult(new ScreenRequest<>(SendSpiesView.class, (ISendSpies) result, args));
            }
        }
    }
}
