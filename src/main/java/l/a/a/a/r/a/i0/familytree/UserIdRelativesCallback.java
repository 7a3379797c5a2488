/*
 * Passes a service result to the RelativesSectionController's updateListener, along with a fresh
 * Bundle holding the userId given at construction.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserIdRelativesCallback extends AbstractAsyncServiceCallback {

    public final RelativesSectionController presenter;
    public final int userId;

    public UserIdRelativesCallback(RelativesSectionController presenter, ViewController.Callback callback, int userId) {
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
