/*
 * Opens AttackFragment with an attack service result, passing the arguments Bundle given at
 * construction unchanged in a ScreenRequest to the view callback.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.attack.ui.AttackFragment;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public AttackCallback(ParentController parent, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    public <E extends Serializable> void onServiceResult(E entity) {
        // Only the view callback is checked; a null entity still produces a request, because
        // casting null to AttackEntity does not throw.
        if (callback != null) {
            ScreenRequest<AttackEntity> request = new ScreenRequest<>(AttackFragment.class, (AttackEntity) entity, arguments);
            callback.onResult(request);
        }
    }
}
