/*
 * Opens MassEspionageAllianceFragment with the service result, typed as
 * MassEspionageAllianceEntity, and the arguments bundle stored at construction. When callback is
 * null the result is dropped.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.MassEspionageAllianceFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MassEspionageAllianceCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public MassEspionageAllianceCallback(ZennoVoAction spyBaseAction, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast fails with ClassCastException for a non-null entity of any other type,
            // while a null entity still opens the screen.
            ScreenRequest request = new ScreenRequest<>(MassEspionageAllianceFragment.class,
                    (MassEspionageAllianceEntity) entity, args);
            callback.onResult(request);
        }
    }
}
