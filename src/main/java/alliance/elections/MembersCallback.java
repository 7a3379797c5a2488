/*
 * Forwards a service result for one user to the owning AllianceMembersPage's updateListener,
 * tagged with that user's id.
 */
package alliance.elections;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MembersCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final AllianceMembersPage owner;

    public MembersCallback(AllianceMembersPage allianceMembersPage, ViewController.Callback callback, int userId) {
        super(callback);
        this.owner = allianceMembersPage;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The callback's presence gates delivery. The bundle holds userId plus fromAllianceMembers
        // set to true, so userId 7 gives {userId=7, fromAllianceMembers=true}.
        if (this.callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", this.userId);
            bundle.putBoolean("fromAllianceMembers", true);
            this.owner.updateListener.onResult(result, bundle);
        }
    }
}
