package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards the result to the owner's updateListener with the id under "allianceId".
 */
public class AllianceIdForwardCallback extends AbstractAsyncServiceCallback {

    public final AllianceEspionageController owner;
    public final int allianceId;

    public AllianceIdForwardCallback(AllianceEspionageController allianceEspionageController, ViewController.Callback callback, int adapterPosition) {
        super(callback);
        owner = allianceEspionageController;
        // The int passed as adapterPosition is sent unchanged as "allianceId".
        allianceId = adapterPosition;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        Bundle args = new Bundle();
        args.putInt("allianceId", allianceId);
        owner.updateListener.onResult(entity, args);
    }
}
