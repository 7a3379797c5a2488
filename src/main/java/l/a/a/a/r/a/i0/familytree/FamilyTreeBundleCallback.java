/*
 * Delivers a FamilyTreeEntity result to the view callback as a ScreenRequest for
 * FamilyTreeFragment that carries the Bundle given at construction.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.FamilyTreeFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FamilyTreeBundleCallback extends AbstractAsyncServiceCallback {

    /**
     * The request is given this same Bundle object, so keys put into it before the result arrives
     * reach the screen.
     */
    public final Bundle arguments;

    public FamilyTreeBundleCallback(FamilyTreeBaseController controller, ViewController.Callback callback,
                                    Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Serializable param = (FamilyTreeEntity) result;
            ScreenRequest screenRequest = new ScreenRequest(FamilyTreeFragment.class, param, arguments);
            callback.onResult(screenRequest);
        }
    }
}
