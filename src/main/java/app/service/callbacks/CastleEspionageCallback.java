/*
 * Opens the castle espionage screen once its data arrives. The EspionageCastleEntity result is
 * wrapped, together with the target holding ID and map coordinates, in a screen request for the
 * view callback.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.commandcenter.espionage.SpyCastleFragment;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CastleEspionageCallback extends AbstractAsyncServiceCallback {

    public final int holdingId;
    public final int posX;
    public final int posY;

    public CastleEspionageCallback(NeutralCastleController owner, ViewController.Callback callback, int holdingId, int posX, int posY) {
        super(callback);
        this.holdingId = holdingId;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A new bundle is built for each result. Example: holding 12 at (40, 7) gives the
            // arguments holdingId=12, x=40 and y=7.
            Bundle args = new Bundle();
            args.putInt("holdingId", holdingId);
            args.putInt("x", posX);
            args.putInt("y", posY);
            ScreenRequest request = new ScreenRequest<>(SpyCastleFragment.class, (EspionageCastleEntity) result, args);
            callback.onResult(request);
        }
    }
}
