/*
 * Async service callback that hands an alliance tax service result to the owning
 * AllianceTaxController's updateListener, with null as the extra parameters.
 */
package app.core.game.client.mvc.controller.alliance.allianceTax;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceTaxCallback extends AbstractAsyncServiceCallback {

    /**
     * Supplies the updateListener that receives results, so it must be non-null once a result
     * arrives.
     */
    public final AllianceTaxController controller;

    public AllianceTaxCallback(AllianceTaxController controller, ViewController.Callback uiCallback) {
        super(uiCallback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback only gates delivery: when it is null the result is dropped, even
        // though the result goes to the controller's listener.
        if (callback != null) {
            controller.updateListener.onResult(result, null);
        }
    }
}
