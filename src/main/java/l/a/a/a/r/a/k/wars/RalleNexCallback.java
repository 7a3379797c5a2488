/*
 * Delivers an async result as a ScreenRequest for RalleNexResultFragment. It reuses the Bundle
 * given at construction as the extras, and adds a generals-tab flag when the result is a
 * RalleNexResultEntity.
 */
package l.a.a.a.r.a.k.wars;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.talrivel.RalleNexResultFragment;

public class RalleNexCallback extends AbstractAsyncServiceCallback {

    /**
     * Holds the very Bundle the caller passed in. Writing the flag therefore changes the caller's
     * Bundle too, and a later non-entity result on this callback still carries any flag set
     * earlier.
     */
    public final Bundle extras;

    public RalleNexCallback(RalleNexScreen ralleNexScreen, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callback the result is dropped and extras stay unchanged.
        if (callback != null) {

            // Only a RalleNexResultEntity sets "has_generals_tab"; other results leave the
            // key absent. extras must be non-null here.
            if (result instanceof RalleNexResultEntity) {
                RalleNexResultEntity entity = (RalleNexResultEntity) result;
                extras.putBoolean("has_generals_tab", entity.isShowGeneralsTab());
            }

            ScreenRequest screenRequest = new ScreenRequest(RalleNexResultFragment.class, result, extras);
            callback.onResult(screenRequest);
        }
    }
}
