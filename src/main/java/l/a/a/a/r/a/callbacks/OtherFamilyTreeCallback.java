/*
 * Opens FamilyTreeFragment for a given user once the service answers, with the service result as
 * the screen's data and the user id in its arguments under "userId".
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.FamilyTreeFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class OtherFamilyTreeCallback extends AbstractAsyncServiceCallback {
    public final int userId;

    public OtherFamilyTreeCallback(RankingHost host, ViewController.Callback callback, int userId) {
        super(callback);
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        // The cast throws ClassCastException for any result that is not a FamilyTreeEntity, while
        // a null result passes the cast.
        ScreenRequest request = new ScreenRequest<>(FamilyTreeFragment.class, (FamilyTreeEntity) result, bundle);
        callback.onResult(request);
    }
}
