/*
 * Async callback that forwards a treasury result straight to the AllianceTreasuryController's
 * updateListener, with null as the extra parameters.
 */
package l.a.a.a.r.a.k.allianceTreasury;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class InviteRequest extends AbstractAsyncServiceCallback {

    public final AllianceTreasuryController controller;

    public InviteRequest(AllianceTreasuryController controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // There is no check on the inherited callback; delivery depends only on the controller's
        // listener.
        controller.updateListener.onResult(result, null);
    }
}
