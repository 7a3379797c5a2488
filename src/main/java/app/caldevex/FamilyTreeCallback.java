/*
 * Routes a service result to FamilyTreeFragment, carrying a Bundle fixed at construction as the
 * screen arguments. When the inherited callback is null, the result is dropped.
 */
package app.caldevex;

import android.os.Bundle;

import java.io.Serializable;

import app.meldenor.relatives.FamilyTreeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FamilyTreeCallback extends AbstractAsyncServiceCallback {

    /**
     * Given unchanged to every request this instance builds; it may be null.
     */
    public final Bundle bundle;

    public FamilyTreeCallback(MeldeNorScreen screen, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // A result that is not a FamilyTreeEntity throws ClassCastException here.
            ScreenRequest request = new ScreenRequest<>(FamilyTreeFragment.class, (FamilyTreeEntity) entity, bundle);
            callback.onResult(request);
        }
    }
}
