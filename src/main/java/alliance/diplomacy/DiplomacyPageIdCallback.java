/*
 * Forwards a service result to the owning AllianceDiplomacyPage's updateListener, attaching the
 * alliance id given at construction.
 */
package alliance.diplomacy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DiplomacyPageIdCallback extends AbstractAsyncServiceCallback {
    public final int allianceId;
    public final AllianceDiplomacyPage owner;

    public DiplomacyPageIdCallback(AllianceDiplomacyPage allianceDiplomacyPage, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.owner = allianceDiplomacyPage;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Each call builds its own bundle keyed allianceId. The callback field is neither checked
        // nor used, so the result is delivered even without one.
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId", this.allianceId);
        this.owner.updateListener.onResult(result, bundle);
    }
}
