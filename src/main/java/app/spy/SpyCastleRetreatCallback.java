package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SpyCastleRetreatCallback extends AbstractAsyncServiceCallback {

    public final ZennoVoController owner;
    public final SpyMission mission;

    public SpyCastleRetreatCallback(ZennoVoController zennoVoController, ViewController.Callback callback, SpyMission item) {
        super(callback);
        owner = zennoVoController;
        mission = item;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Forwarding is skipped when no view callback is attached, even though the update goes to
        // the owner's listener.
        if (callback != null) {
            Bundle args = new Bundle();
            // The key is "SpyMission", the class's simple name. Readers must fetch the mission
            // with the same key.
            args.putSerializable(SpyMission.class.getSimpleName(), mission);
            owner.updateListener.onResult(entity, args);
        }
    }
}
