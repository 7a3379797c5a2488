/*
 * Wraps a loaded FamilyTreeEntity in a ScreenRequest for FamilyTreeFragment, together with the
 * bundle given at construction, and passes it to the callback. FamilyTreeMessageCallback uses it
 * to reopen the tree after a non-blocking message.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.meldenor.relatives.FamilyTreeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FamilyTreeResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public FamilyTreeResultCallback(FamilyTreeScreen famylyTreeScreen, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest<FamilyTreeEntity> viewAndModel = new ScreenRequest<>(FamilyTreeFragment.class,
                    (FamilyTreeEntity) result, bundle);
            callback.onResult(viewAndModel);
        }
    }
}
