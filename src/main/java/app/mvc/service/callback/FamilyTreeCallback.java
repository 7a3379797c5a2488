/*
 * Delivers a service result to the screen layer as a request to open FamilyTreeFragment, with the
 * result cast to FamilyTreeEntity and an optional bundle. Both constructors feed the same path,
 * and the shorter one passes a null bundle.
 */
package app.mvc.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.meldenor.relatives.FamilyTreeFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FamilyTreeCallback extends AbstractAsyncServiceCallback {
    /**
     * Null when the two-argument constructor was used, so the fragment then gets no extra
     * arguments.
     */
    public final Bundle bundle;

    public FamilyTreeCallback(BaseController owner, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    public FamilyTreeCallback(BaseController owner, ViewController.Callback callback) {
        this(owner, callback, null);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            ScreenRequest request = new ScreenRequest<>(FamilyTreeFragment.class,
                (FamilyTreeEntity) result, bundle);
            this.callback.onResult(request);
        }
    }
}
