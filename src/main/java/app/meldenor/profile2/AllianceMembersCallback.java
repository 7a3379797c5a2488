/*
 * Turns an alliance members reply into a request for AllianceOverviewFragment, always sending the
 * alliance id and, when the reply is an AllianceMembersEntity, its name and whether it is the
 * user's own alliance.
 */
package app.meldenor.profile2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.overview.AllianceOverviewFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceMembersCallback extends AbstractAsyncServiceCallback {
    /**
     * Id captured at construction and always written into the bundle.
     */
    public final int allianceId;
    public AllianceMembersCallback(OtherProfileController controller,
                                   ViewController.Callback Callback,
                                   int id) {
        super(Callback);
        this.allianceId = id;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        if (callback != null) {

            // Built before the type check, so alliance_id is present even when the reply carries
            // no entity.
            Bundle b = new Bundle();
            b.putInt("alliance_id", allianceId);
            // For a null or differently typed reply, e.g. alliance 5, the bundle stays
            // {alliance_id=5} and the raw reply is still passed on.
            if (result != null && result instanceof AllianceMembersEntity) {
                AllianceMembersEntity entity = (AllianceMembersEntity) result;
                b.putString("alliance_name", entity.getAllianceName());
                b.putBoolean("isAlly", entity.isMyAlliance());
            }
            // The request is typed by the reply's own type E, so no cast is needed to forward it.
            callback.onResult(new ScreenRequest<E>(AllianceOverviewFragment.class, result, b));
        }
    }
}
