/*
 * Forwards each service result to the updateListener of its CavesRankingController owner, paired
 * with the alliance id fixed at construction; the constructor's callback goes only to the
 * superclass.
 */
package app.callbacks2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdCallback
        extends AbstractAsyncServiceCallback {
    public final int allianceId;
    public final CavesRankingController owner;

    public AllianceIdCallback(int allianceId, CavesRankingController owner, ViewController.Callback callback) {
        super(callback);
        this.allianceId = allianceId;
        this.owner = owner;
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        // A new Bundle is built for every result and holds only allianceId, so no delivery shares
        // a bundle with another.
        Bundle my = new Bundle();
        my.putInt("allianceId", allianceId);
        owner.updateListener.onResult(result, my);
    }
}
