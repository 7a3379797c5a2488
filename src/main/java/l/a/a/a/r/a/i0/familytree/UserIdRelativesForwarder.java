/*
 * Forwards a service result to the updateListener of the held FamilyTreeBaseController, along with
 * a new Bundle storing the constructor's userId under "userId".
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserIdRelativesForwarder extends AbstractAsyncServiceCallback {

    public final FamilyTreeBaseController presenter;
    public final int userId;

    public UserIdRelativesForwarder(FamilyTreeBaseController presenter, ViewController.Callback callback, int userId) {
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
