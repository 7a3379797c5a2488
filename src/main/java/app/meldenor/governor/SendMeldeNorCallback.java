/*
 * Final step of the world boss flows in this package. WorldBossMessageCallback and
 * WorldBossPalaceCallback create it with the screen's callback after a non-blocking message, and
 * it turns the result of loadSendMeldeNorToEternalCastle into a screen request.
 */
package app.meldenor.governor;

import java.io.Serializable;

import app.meldenor.defense.adapter.SendMeldeNorFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens SendMeldeNorFragment with the loaded entity and no bundle.
 */
public class SendMeldeNorCallback extends AbstractAsyncServiceCallback {
    public SendMeldeNorCallback(FamilyTreeScreen screen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // If the result has any other type, the cast throws ClassCastException before onResult
            // runs.
            ScreenRequest<SendMeldeNorEntity> viewAndModel = new ScreenRequest<>(
                    SendMeldeNorFragment.class, (SendMeldeNorEntity) result, null
            );

            callback.onResult(viewAndModel);
        }
    }
}
