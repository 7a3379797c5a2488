/*
 * Opens AllianceOverviewFragment once the members service result arrives. Screen arguments are
 * built from the alliance id given at construction and, when the result allows, from the result
 * itself.
 */
package service.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.overview.AllianceOverviewFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceMembersCallback extends AbstractAsyncServiceCallback {
    /**
     * Always written to the arguments, whatever the result.
     */
    public final int allianceId;

    public AllianceMembersCallback(MiscCallbackGroup miscCallbackGroup, ViewController.Callback callback, int i) {
        super(callback);
        this.allianceId = i;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("alliance_id", this.allianceId);
            // The name and ally flag are added only for an AllianceMembersEntity. For example, id
            // 42 with a null result yields arguments holding just alliance_id 42, and the screen
            // still opens.
            if (e != null && (e instanceof AllianceMembersEntity)) {
                AllianceMembersEntity allianceMembersEntity = (AllianceMembersEntity) e;
                bundle.putString("alliance_name", allianceMembersEntity.getAllianceName());
                bundle.putBoolean("isAlly", allianceMembersEntity.isMyAlliance());
            }
            this.callback.onResult(new ScreenRequest(AllianceOverviewFragment.class, e, bundle));
        }
    }
}
