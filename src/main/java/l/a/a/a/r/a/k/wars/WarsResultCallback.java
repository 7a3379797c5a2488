/*
 * Hands the raw async result to the RalleNexScreen's update listener with null extras instead of
 * building a ScreenRequest. The controller callback is only checked, never called.
 */
package l.a.a.a.r.a.k.wars;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class WarsResultCallback extends AbstractAsyncServiceCallback {

    /**
     * Its updateListener receives every result, so it must be non-null when a result arrives.
     */
    public final RalleNexScreen ralleNexScreen;

    public WarsResultCallback(RalleNexScreen ralleNexScreen, ViewController.Callback callback) {
        super(callback);
        this.ralleNexScreen = ralleNexScreen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            if (callback != null) {
                ralleNexScreen.updateListener.onResult(result, null);
            }
        }
    }
}
