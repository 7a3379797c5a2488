/*
 * Opens an EspionageView screen for an espionage result, passing the entity as an IEspionageEntity
 * along with the bundle kept from construction. Nothing is sent when no view callback was given.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.controller.ScreenRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public class EspionageViewCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public EspionageViewCallback(ZennoVoAction zennoVoAction, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws for a non-null entity that does not implement IEspionageEntity,
            // while a null entity is passed through.
            ScreenRequest request = new ScreenRequest<>(EspionageView.class,
                    (IEspionageEntity) entity, args);
            callback.onResult(request);
        }
    }
}
