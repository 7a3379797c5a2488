/*
 * Wraps a FamilyTreeEntity service result, together with the Bundle supplied at construction, in a
 * ScreenRequest for FamilyTreeFragment and sends it to the view callback.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.FamilyTreeFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FamilyTreeArgumentsCallback extends AbstractAsyncServiceCallback {

    /**
     * Reused as is for the request; this class neither copies nor changes it.
     */
    public final Bundle arguments;

    public FamilyTreeArgumentsCallback(FamilyTreeBaseController controller, ViewController.Callback callback,
                                       Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Serializable param = (FamilyTreeEntity) result;
        ScreenRequest screenRequest = new ScreenRequest(FamilyTreeFragment.class, param, arguments);
        if (callback == null) {
            return;
        }
        callback.onResult(screenRequest);
    }
}
