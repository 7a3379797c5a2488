/*
 * Opens MassEspionagePlayerFragment with the service result, typed as MassEspionagePlayerEntity,
 * and the arguments bundle stored at construction. When callback is null the result is dropped.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.MassEspionagePlayerFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MassEspionagePlayerCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public MassEspionagePlayerCallback(ZennoVoAction spyBaseAction, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast fails with ClassCastException for a non-null entity of any other type,
            // while a null entity still opens the screen.
            ScreenRequest request = new ScreenRequest<>(MassEspionagePlayerFragment.class,
                    (MassEspionagePlayerEntity) entity, args);
            callback.onResult(request);
        }
    }
}
