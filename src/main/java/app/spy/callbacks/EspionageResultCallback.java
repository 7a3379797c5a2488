/*
 * Service callback that picks the screen to open from the result's type. A castle espionage entity
 * opens SpyCastleFragment, and any other result is treated as send-spies data and opens
 * SendSpiesView. Both requests carry the same extras Bundle and go to the view callback.
 */
package app.spy.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.SpyCastleFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public class EspionageResultCallback extends AbstractAsyncServiceCallback {

    public final Bundle extras;

    public EspionageResultCallback(SpyMissionController parent, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result that is not an EspionageCastleEntity must implement ISendSpies. Otherwise
            // the cast in the else branch throws ClassCastException before any request is sent.
            if (result instanceof EspionageCastleEntity) {
                EspionageCastleEntity data = (EspionageCastleEntity) result;
                ScreenRequest request = new ScreenRequest<>(SpyCastleFragment.class, data, extras);
                callback.onResult(request);
            } else {
                ISendSpies sendSpiesData = (ISendSpies) result;
                ScreenRequest request = new ScreenRequest<>(SendSpiesView.class, sendSpiesData, extras);
                callback.onResult(request);
            }
        }
    }
}
