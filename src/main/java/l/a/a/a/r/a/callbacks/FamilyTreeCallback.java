/*
 * Wraps a family tree result in a screen request for the family tree fragment and hands it to the
 * view callback. When no callback was supplied, nothing happens.
 */
package l.a.a.a.r.a.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.FamilyTreeFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FamilyTreeCallback extends AbstractAsyncServiceCallback {

    public FamilyTreeCallback(RankingHost rankingHost, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // The result must be a FamilyTreeEntity or null for the cast to succeed. The request
        // carries no extra args.
        if (callback != null)
            callback.onResult(new ScreenRequest<>(FamilyTreeFragment.class, (FamilyTreeEntity) e, null));
    }
}
