/*
 * Forwards each service result to the updateListener of its TaldarelController owner, together
 * with a new Bundle holding the alliance id fixed at construction.
 */
package app.tabs;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceForwardCallback
        extends AbstractAsyncServiceCallback {
    public final TaldarelController owner;
    public final int allianceId;

    public AllianceForwardCallback(TaldarelController owner,
                                    ViewController.Callback callback, int allianceId) {
        super(callback);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    /**
     * Unlike UserForwardCallback, this runs whether or not a callback was given, since only owner
     * is used here.
     */
    @Override public <E extends Serializable> void onServiceResult(E result) {
        Bundle my = new Bundle();
        my.putInt("allianceId", allianceId);
        owner.updateListener.onResult(result, my);
    }
}
