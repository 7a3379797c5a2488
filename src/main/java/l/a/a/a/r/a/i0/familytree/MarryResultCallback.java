package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.MarryFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Reopens MarryFragment for the marry screen's own controller, with the marriage entity and the
 * arguments Bundle supplied by the caller, kept as the same instance.
 */
public class MarryResultCallback extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public MarryResultCallback(MarryController controller, ViewController.Callback callback,
                               Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result that is not a MarryEntity throws ClassCastException. No request is sent
            // while the view callback is null.
            Serializable param = (MarryEntity) result;
            ScreenRequest screenRequest = new ScreenRequest(MarryFragment.class, param, arguments);
            callback.onResult(screenRequest);
        }
    }
}
