/*
 * Turns a finished async service result into a request to open GeneralSelectFragment. The request
 * pairs the result, cast to AttackGeneralEntity, with the bundle given at construction. Nothing is
 * sent when no view callback was supplied.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.simulator2.GeneralSelectFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackGeneralCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public AttackGeneralCallback(SimulatorAction owner, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws for a non-null entity of any other type, while a null entity passes
            // through.
            ScreenRequest request = new ScreenRequest<>(GeneralSelectFragment.class, (AttackGeneralEntity) entity, args);
            callback.onResult(request);
        }
    }
}
