/*
 * Builds a missions tabs screen request from a service result, opening on the tab given at
 * construction and flagging the screen to close on back. With no view callback the result is
 * ignored.
 */
package app.ui.details;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MissionsTabCallbackB extends AbstractAsyncServiceCallback {
    public final int selectedTab;
    public MissionsTabCallbackB(CaldeNorGoldTransferController controller, ViewController.Callback callback, int selectedTab) {
        super(callback);
        this.selectedTab = selectedTab;
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Only a MissionsPersonalEntity can yield false; every other result, including null,
            // is treated as being in an alliance, so a plain String result gives true.
            final boolean hasAlliance = result instanceof MissionsPersonalEntity ? ((MissionsPersonalEntity) result).isInAlliance() : true;
            final Bundle args = BundleFactory.create("hasAlliance", hasAlliance);
            args.putInt("arg_selected_tab", selectedTab);
            args.putBoolean("close_from_back_button", true);
            ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, result, args);
            callback.onResult(request);
        }
    }
}
