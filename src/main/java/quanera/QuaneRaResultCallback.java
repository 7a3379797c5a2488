package quanera;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.missions.details.MissionsTabsFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class QuaneRaResultCallback extends AbstractAsyncServiceCallback {

    public final MessageEntity message;

    public QuaneRaResultCallback(QuaneRaFragment fragment, ViewController.Callback callback, MessageEntity message) {
        super(callback);
        this.message = message;
    }

    @Override
    public <M extends Serializable> void onServiceResult(M result) {
        if (callback != null) {
            // In the flow shown, this follows loadAllianceMissions, so hasAlliance is fixed to
            // true and tab 1 is preselected. The earlier server message travels under
            // serverMessage, and fromQuaneRa marks the origin.
            Bundle args = BundleFactory.createBoolBundle("hasAlliance", true);
            args.putSerializable("serverMessage", message);
            args.putInt("arg_selected_tab", 1);
            args.putString("fromQuaneRa", "yes");
            ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, result, args);
            callback.onResult(request);
        }
    }
}
