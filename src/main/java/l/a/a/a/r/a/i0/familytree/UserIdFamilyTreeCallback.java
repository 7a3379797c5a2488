/*
 * Forwards a service result to the presenter's updateListener, together with a new Bundle carrying
 * the userId given at construction.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserIdFamilyTreeCallback extends AbstractAsyncServiceCallback {

    public final FamilyTreeSectionController presenter;
    public final int userId;

    public UserIdFamilyTreeCallback(FamilyTreeSectionController presenter, ViewController.Callback callback, int userId) {
        super(callback);
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        presenter.updateListener.onResult(result, args);
    }
}
