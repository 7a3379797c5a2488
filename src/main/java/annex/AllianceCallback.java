/*
 * Turns a finished service load into a request for MissionsTabsFragment: the result entity is
 * passed on as it arrives, with a bundle holding one boolean, and handed to the view callback.
 * MessageDetailCallback uses it for the personal missions load, and when no view callback is set
 * the result is dropped.
 */
package annex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.missions.details.MissionsTabsFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceCallback extends AbstractAsyncServiceCallback{
    public AllianceCallback(AnnexController controller, ViewController.Callback c){
        super(c);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // "hasAlliance" is taken from PelriRelV6App.isDebugBuild. The entity plays no
            // part in it.
            Bundle bundle = BundleFactory.createWithBoolean("hasAlliance",
                                            PelriRelV6App.isDebugBuild);
            ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, entity, bundle);
            callback.onResult(request);
        }
    }
}
