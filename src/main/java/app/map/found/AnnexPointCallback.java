/*
 * Turns an annex-point service result into a request to open FoundColonyAnnexFragment, with the
 * extras given at construction as its arguments.
 */
package app.map.found;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.c1.found.options.FoundColonyAnnexFragment;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AnnexPointCallback extends AbstractAsyncServiceCallback{
    /**
     * Passed on as the screen request's arguments without being changed or checked, so a null
     * given here reaches the fragment as null.
     */
    public final Bundle extras;

    public AnnexPointCallback(FoundBaseScreen owner, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be an AnnexScreenDispatcherEntity, or this cast throws
            // ClassCastException.
            ScreenRequest<AnnexScreenDispatcherEntity> screenRequest = new ScreenRequest<>(FoundColonyAnnexFragment.class,
                    (AnnexScreenDispatcherEntity) result, extras);
            callback.onResult(screenRequest);
        }
    }
}
