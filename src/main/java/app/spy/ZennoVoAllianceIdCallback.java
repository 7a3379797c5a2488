package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards the result to the owner's updateListener with the id under "allianceId".
 */
public class ZennoVoAllianceIdCallback extends AbstractAsyncServiceCallback {

    public final ZennoVoController owner;
    public final int allianceId;

    public ZennoVoAllianceIdCallback(ZennoVoController zennoVoController, ViewController.Callback callback, int allianceId) {
        super(callback);
        owner = zennoVoController;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        Bundle args = new Bundle();
        args.putInt("allianceId", allianceId);
        // owner.updateListener must be non-null, because nothing guards it.
        owner.updateListener.onResult(entity, args);
    }
}
