/*
 * Forwards an async result to the TorteTixScreen's update listener, bypassing the controller
 * callback. The result travels with a new Bundle holding the alliance id given at construction.
 */
package l.a.a.a.r.a.k.wars;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class AllianceIdCallback extends AbstractAsyncServiceCallback {

    public final int allianceId;
    public final TorteTixScreen screen;

    public AllianceIdCallback(TorteTixScreen screen, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.screen = screen;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle extras = new Bundle();
        // Stored under the key "allianceId"; whatever reads these extras must use that exact key.
        extras.putInt("allianceId", allianceId);
        screen.updateListener.onResult(result, extras);
    }
}
