/*
 * Follows the same pattern as AllianceIdCallback, but for WarsTabScreen: each result goes straight
 * to the screen's update listener, with the stored alliance id in a new Bundle under "allianceId".
 */
package l.a.a.a.r.a.k.wars;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class AllianceIdTabCallback extends AbstractAsyncServiceCallback {

    public final int allianceId;
    public final WarsTabScreen screen;

    public AllianceIdTabCallback(WarsTabScreen screen, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.screen = screen;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A fresh Bundle per result keeps one delivery's extras separate from the next.
        Bundle extras = new Bundle();
        extras.putInt("allianceId", allianceId);
        screen.updateListener.onResult(result, extras);
    }
}
