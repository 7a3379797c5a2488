/*
 * Passes a service result and the stored bundle to the controller's fragment listener, the same
 * way GeneralsInDefenseRelayCallback does.
 */
package l.a.a.a.r.a.i0.generalsindefense;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GeneralsInDefenseRetryCallback extends AbstractAsyncServiceCallback {
    public final GeneralsInDefenseController controller;
    public final Bundle bundle;

    public GeneralsInDefenseRetryCallback(GeneralsInDefenseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The callback check only gates delivery; the result itself goes to controller.fragment,
        // never to callback.
        if (callback != null) {
            controller.fragment.onResult(result, bundle);
        }
    }
}
