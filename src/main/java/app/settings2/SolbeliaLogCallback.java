package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.solbelia.view.SolbeliaLogView;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens SolbeliaLogView with the log result and the arguments given at construction.
 */
public class SolbeliaLogCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public SolbeliaLogCallback(PushSettingsModule module, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        if (callback != null) {
            // Null passes the cast. A result that is not a SolbeliaLogEntity throws
            // ClassCastException.
            ScreenRequest request =
                    new ScreenRequest<>(SolbeliaLogView.class, (SolbeliaLogEntity) data, arguments);
            callback.onResult(request);
        }
    }
}
