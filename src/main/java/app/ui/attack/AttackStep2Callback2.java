/*
 * Routes an asynchronous service result to AttackStep2View as a ScreenRequest. The request carries
 * the entity and the bundle passed to the constructor.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.ui.AttackStep2View;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackStep2Callback2 extends AbstractAsyncServiceCallback {

    /**
     * Extras forwarded with each screen request.
     */
    public final Bundle extras;

    public AttackStep2Callback2(AttackScreen attackScreen, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.extras = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (this.callback != null) {
            // The result must be an AttackStep2Entity or null, since any other type fails this
            // cast with a ClassCastException before any request is sent.
            ScreenRequest screenRequest = new ScreenRequest(AttackStep2View.class, (AttackStep2Entity) entity, this.extras);
            this.callback.onResult(screenRequest);
        }
    }
}
