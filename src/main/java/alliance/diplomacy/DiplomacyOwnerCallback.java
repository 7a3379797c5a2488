/*
 * Passes a service result to the owning AllianceDiplomacySubPage's updateListener with no bundle.
 */
package alliance.diplomacy;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DiplomacyOwnerCallback extends AbstractAsyncServiceCallback {
    public final AllianceDiplomacySubPage owner;

    public DiplomacyOwnerCallback(AllianceDiplomacySubPage allianceDiplomacySubPage, ViewController.Callback callback) {
        super(callback);
        this.owner = allianceDiplomacySubPage;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The callback field gates delivery, but the result goes to the owner's updateListener;
        // with a null callback nothing is delivered.
        if (this.callback != null) {
            this.owner.updateListener.onResult(result, null);
        }
    }
}
