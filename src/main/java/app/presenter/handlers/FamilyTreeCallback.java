/*
 * Opens the family tree screen by casting the service result to the family tree entity and sending
 * it to the view callback as a screen request, unless no callback was given.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.meldenor.relatives.FamilyTreeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class FamilyTreeCallback extends AbstractAsyncServiceCallback {

    public FamilyTreeCallback(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // No extra arguments are needed, so the bundle is null.
            ScreenRequest screenRequest = new ScreenRequest<>(FamilyTreeFragment.class, (FamilyTreeEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
