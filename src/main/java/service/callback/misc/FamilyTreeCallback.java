/*
 * Sends the family tree service result to the view-controller callback as a request for
 * FamilyTreeFragment, with the bundle given at construction as screen arguments.
 */
package service.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.FamilyTreeFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FamilyTreeCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public FamilyTreeCallback(MiscCallbackGroup miscCallbackGroup, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // The callback is used without a null check and must be set; a result that is not a
        // FamilyTreeEntity throws ClassCastException.
        this.callback.onResult(new ScreenRequest(FamilyTreeFragment.class, (FamilyTreeEntity) e, this.args));
    }
}
