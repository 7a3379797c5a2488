/*
 * Builds the arguments for the alliance overview fragment from the alliance id and, when the
 * result is an alliance members entity, from its name and own-alliance flag. It then sends a
 * ScreenRequest with the raw result to the controller callback.
 */
package app.ui.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.overview.AllianceOverviewFragment;
import app.ui.controller.ExtendedController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceMembersCallback extends AbstractAsyncServiceCallback {
    /**
     * This value is always written under "alliance_id", even when the result is missing or of
     * another type.
     */
    public final int allianceId;

    public AllianceMembersCallback(ExtendedController owner, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.allianceId = allianceId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback == null) return;

        // A new Bundle is created for each result, so every request gets its own arguments.
        Bundle args = new Bundle();
        args.putInt("alliance_id", allianceId);
        // For a null or other-typed result, the "alliance_name" and "isAlly" keys are left out and
        // the fragment still receives the result unchanged.
        if (result != null && result instanceof AllianceMembersEntity) {
            AllianceMembersEntity entity = (AllianceMembersEntity) result;
            args.putString("alliance_name", entity.getAllianceName());
            args.putBoolean("isAlly", entity.isMyAlliance());
        }

        ScreenRequest request = new ScreenRequest<>(AllianceOverviewFragment.class, result, args);
        callback.onResult(request);
    }
}
