/*
 * Relays an asynchronous service result to the alliance screen's update listener, tagged with the
 * alliance id that was fixed when the callback was built.
 */
package alliance2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceCallback extends AbstractAsyncServiceCallback {
    public final int allianceId;
    public final AllianceScreen controller;

    public AllianceCallback(AllianceScreen allianceScreen, ViewController.Callback callback, int i) {
        super(callback);
        this.controller = allianceScreen;
        this.allianceId = i;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // Only the view callback is tested here; updateListener is called directly, so the screen
        // must have one set before a result arrives.
        if (this.callback != null) {
            Bundle bundle = new Bundle();
            // Receivers read the id back under the key "allianceId", for example 42 for a callback
            // constructed with i = 42.
            bundle.putInt("allianceId", this.allianceId);
            this.controller.updateListener.onResult(e, bundle);
        }
    }
}
