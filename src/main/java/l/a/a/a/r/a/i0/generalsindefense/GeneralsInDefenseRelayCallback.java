/*
 * Hands a service result straight to the listener held in the controller's fragment field, without
 * casting it or building a screen request.
 */
package l.a.a.a.r.a.i0.generalsindefense;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GeneralsInDefenseRelayCallback extends AbstractAsyncServiceCallback {
    public final GeneralsInDefenseController controller;
    public final Bundle bundle;

    public GeneralsInDefenseRelayCallback(GeneralsInDefenseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // fragment is read when the result arrives, not when the callback is built, so it must
            // be set by then.
            controller.fragment.onResult(result, bundle);
        }
    }
}
