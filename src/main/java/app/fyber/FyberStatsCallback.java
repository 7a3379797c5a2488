/*
 * Adds nothing to UpdateAsyncServiceCallback: the constructor forwards the view callback and the
 * holding listener to it, so responses are handled there.
 */
package app.fyber;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;

public class FyberStatsCallback extends UpdateAsyncServiceCallback {
    public FyberStatsCallback(FyberController fyberController, ViewController.Callback callback, HoldingsController.HoldingListener holdingListener) {
        super(callback, holdingListener);
    }
}
