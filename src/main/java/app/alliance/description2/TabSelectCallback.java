/*
 * Service callback that opens the alliance overview screen with a tab preselected. It wraps the
 * result, uncast, in a ScreenRequest together with a bundle, and hands it to the callback.
 */
package app.alliance.description2;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.overview.AllianceOverviewFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/** Screen-controller style: sends a ScreenRequest for the overview screen with tab 1 selected. */
public class TabSelectCallback extends AbstractAsyncServiceCallback {

    public TabSelectCallback(AllianceDescriptionController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle arguments = new Bundle();
            // The overview fragment reads "arg_selected_tab"; the value 1 is always set, whatever
            // the result holds.
            arguments.putInt("arg_selected_tab", 1);
            ScreenRequest request = new ScreenRequest<>(AllianceOverviewFragment.class,
                    result,
                    arguments);
            callback.onResult(request);
        }
    }
}
