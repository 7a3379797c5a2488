package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards the result to the ZennoVoAction's updateListener with the id under "allianceId".
 */
public class AllianceBundleForwardCallback extends AbstractAsyncServiceCallback {

    public final ZennoVoAction owner;
    public final int allianceId;

    public AllianceBundleForwardCallback(ZennoVoAction zennoVoAction, ViewController.Callback callback, int allianceId) {
        super(callback);
        owner = zennoVoAction;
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
