/*
 * Service callback that opens RalleNexResultFragment with the service result and an extras Bundle.
 * Before sending the request to the view callback, it records in that Bundle whether the generals
 * tab should be shown.
 */
package app.missions.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.talrivel.RalleNexResultFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalleNexCallback extends AbstractAsyncServiceCallback {

    /**
     * Only a reference to the caller's Bundle is kept, so each result writes its key into that
     * same object.
     */
    public final Bundle extras;

    public RalleNexCallback(MissionsReportScreen parent,
            ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Only a RalleNexResultEntity sets has_generals_tab; any other result still opens the
            // fragment, with the extras left as they were.
            if (result instanceof RalleNexResultEntity) {
                RalleNexResultEntity milData = (RalleNexResultEntity) result;
                boolean hasGeneralInHolding = milData.isShowGeneralsTab();
                extras.putBoolean("has_generals_tab", hasGeneralInHolding);
            }
            ScreenRequest request = new ScreenRequest<>(RalleNexResultFragment.class,
                    result, extras);
            callback.onResult(request);
        }
    }
}
