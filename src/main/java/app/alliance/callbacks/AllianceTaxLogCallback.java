/*
 * Opens AllianceTaxFragment from a tax log service result, copying the entity's rights flag into a
 * "hasRights" bundle entry sent with the entity.
 */
package app.alliance.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.tax2.AllianceTaxFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceTaxLogCallback extends AbstractAsyncServiceCallback {


    public AllianceTaxLogCallback(AllianceMainScreen screen, Callback uiCallback) {
        super(uiCallback);
    }


    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast runs first; a wrong type throws ClassCastException, and a null result
            // throws NullPointerException at the getter below.
            AllianceTaxLogEntity taxLogEntity = (AllianceTaxLogEntity) result;
            Bundle bundle = new Bundle();
            bundle.putBoolean("hasRights", taxLogEntity.getHasRights());
            // Passes the result as received, the same object as taxLogEntity.
            ScreenRequest request = new ScreenRequest<>
                    (AllianceTaxFragment.class, result, bundle);
            callback.onResult(request);
        }
    }
}
