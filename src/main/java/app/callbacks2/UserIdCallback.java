/*
 * Forwards each service result to the updateListener of its CavesRankingController owner, paired
 * with the user id given at construction.
 */
package app.callbacks2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdCallback
        extends AbstractAsyncServiceCallback {
    public final int userId;
    public final CavesRankingController owner;

    public UserIdCallback(int userId, CavesRankingController owner, ViewController.Callback callback) {
        super(callback);
        this.userId = userId;
        this.owner = owner;
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        // A new Bundle per result holds only userId, so each delivery carries its own bundle.
        Bundle my = new Bundle();
        my.putInt("userId", userId);
        owner.updateListener.onResult(result, my);
    }
}
