/*
 * Builds the donate-army screen request from a QuaneRaEntity result and the caller's bundle, then
 * hands it to the view callback.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.commandcenter.quanera.QuaneRaFragment;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.QuaneRaEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class QuaneRaCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public QuaneRaCallback(NeutralCastleController owner, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The result must be a QuaneRaEntity or null. The args go to the donate-army screen as
        // given.
        ScreenRequest request = new ScreenRequest<>(QuaneRaFragment.class, (QuaneRaEntity) result, args);
        // There is no null check here, so the callback given to the constructor must be non-null
        // by the time the result arrives.
        callback.onResult(request);
    }
}
