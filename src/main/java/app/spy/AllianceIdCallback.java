/*
 * Forwards each service result to the owning EspionageController's updateListener, with a new
 * bundle that carries only the stored allianceId.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceIdCallback extends AbstractAsyncServiceCallback {
    public final EspionageController owner;
    public final int allianceId;

    public AllianceIdCallback(EspionageController owner, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
            // There is no null check on callback here, so the listener is called whether or not a
            // view callback was given.
            Bundle bundle = new Bundle();
            bundle.putInt("allianceId", allianceId);
            owner.updateListener.onResult(entity, bundle);
    }
}
