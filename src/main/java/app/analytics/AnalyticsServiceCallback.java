/*
 * Async service callback whose only work is passing each service result to AppUtils.loadEvents; it
 * builds no screen request and uses no view callback.
 */
package app.analytics;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AnalyticsServiceCallback extends AbstractAsyncServiceCallback {

    public AnalyticsServiceCallback(ViewController.Callback callback) {
        super(null);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        AppUtils.loadEvents(result);
    }
}
