/*
 * Reports stats for one transaction through FyberAsyncService. When a listener is given, it
 * receives the response through an UpdateAsyncServiceCallback built on the controller's callback.
 */
package app.fyber;

import app.activity.lifecycle.LifecycleDispatcher;
import app.ui.controller.BaseController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;

public class FyberController extends BaseController {
    public void sendStats(int transactionId, int virtualVPCAmount, int provider, HoldingsController.HoldingListener holdingListener) {
        UpdateAsyncServiceCallback asyncCallback = null;
        // Without a listener, the service is created with a null callback.
        if (holdingListener != null) {
            asyncCallback = new UpdateAsyncServiceCallback(callback, holdingListener);
        }
        FyberAsyncService service = AsyncServiceFactory.createAsyncService(FyberAsyncService.class, asyncCallback);
        // The transaction id, amount and provider are forwarded unchanged, together with a fixed
        // version string and the current LifecycleDispatcher.defaultMode.
        service.sendFyberStats(transactionId, virtualVPCAmount, "8.0.36", LifecycleDispatcher.defaultMode, provider);
    }
}
