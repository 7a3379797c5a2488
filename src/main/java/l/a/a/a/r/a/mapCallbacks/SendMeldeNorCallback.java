/*
 * Turns a SendMeldeNorEntity service result into a ScreenRequest for SendMeldeNorFragment and
 * passes it to the view callback supplied at construction.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.defense.adapter.SendMeldeNorFragment;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens SendMeldeNorFragment with the result. The bundle's TARGET_TYPE is always 9, whatever
 * targetType the caller passes.
 */
public class SendMeldeNorCallback extends AbstractAsyncServiceCallback {
    public SendMeldeNorCallback(ParentController parent, ViewController.Callback callback, int targetType) {
        super(callback);
    }

    public <E extends Serializable> void onServiceResult(E entity) {
        // Nothing happens without a view callback; with one, a null entity is still passed on,
        // since casting null succeeds.
        if (callback != null) {
            Bundle args = BundleFactory.createWithInt("TARGET_TYPE", 9);
            ScreenRequest<SendMeldeNorEntity> request = new ScreenRequest<>(SendMeldeNorFragment.class, (SendMeldeNorEntity) entity, args);
            callback.onResult(request);
        }
    }
}
