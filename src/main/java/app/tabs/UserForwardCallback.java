/*
 * Forwards a service result to the owner's updateListener in a new Bundle carrying the user id and
 * a fromAllianceMembers flag that is always true.
 */
package app.tabs;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserForwardCallback extends AbstractAsyncServiceCallback {
    public final TaldarelController owner;
    public final int userId;

    public UserForwardCallback(TaldarelController owner,
                                ViewController.Callback callback, int userId) {
        super(callback);
        this.owner = owner;
        this.userId = userId;
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        // The callback is only tested here, never called: with no callback nothing is forwarded,
        // even though delivery goes through owner.
        if (callback != null) {
            Bundle my = new Bundle();
            my.putInt("userId", userId);
            my.putBoolean("fromAllianceMembers", true);
            owner.updateListener.onResult(result, my);
        }
    }
}
