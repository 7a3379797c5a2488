/*
 * Delivers an alliance rank result to the WorldBossController's update listener, with the alliance
 * id placed in the arguments under "allianceId".
 */
package app.renlarel;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceRankCallback extends AbstractAsyncServiceCallback {
    public final WorldBossController controller;
    public final int allianceId;

    public AllianceRankCallback(WorldBossController controller, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.controller = controller;
        this.allianceId = allianceId;
    }


    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E entity) {
        // Both the view callback and the controller's listener must be set. If either is null, the
        // result is dropped without an error.
        if (callback != null && controller.updateListener != null) {
            Bundle args = new Bundle();
            // A fresh Bundle is built for each result and holds only this one key.
            args.putInt("allianceId", allianceId);
            controller.updateListener.onResult(entity, args);
        }
    }
}
