/*
 * Service callback that hands a service result back to a report screen's update listener. Each
 * result is tagged with the user id given at construction and with fromAllianceMembers set to
 * true.
 */
package app.missions.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceMembersCallback extends AbstractAsyncServiceCallback {

    public final MissionsReportScreen parent;
    public final int userId;

    public AllianceMembersCallback(MissionsReportScreen parent, ViewController.Callback callback, int userId) {
        super(callback);
        this.parent = parent;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The view callback only decides whether anything is delivered; the result itself goes to
        // the parent's listener.
        if (callback != null) {
            // A new Bundle is built for each result, so earlier deliveries keep their own extras.
            Bundle extras = new Bundle();
            extras.putInt("userId", userId);
            extras.putBoolean("fromAllianceMembers", true);
            parent.updateListener.onResult(result, extras);
        }
    }
}
