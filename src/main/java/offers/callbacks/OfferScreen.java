/*
 * Provides a callback that ignores the screen request it receives and instead opens the village
 * view through this controller, with skip_village_reload set to true.
 */
package offers.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public final class OfferScreen extends BaseController {
    /**
     * Failure, start, finish and callback events are ignored, so only onResult has any effect.
     */
    public final ViewController.Callback callback2 = new ViewController.Callback() {
        @Override
        public <EE extends Serializable> void onResult(ScreenRequest<EE> viewAndModel) {
            // Back to the village, skipping its reload
            Bundle bundle = new Bundle();
            bundle.putBoolean("skip_village_reload", true);
            // OfferScreen.this names the enclosing controller, because inside the anonymous class
            // a bare this would mean the callback.
            OfferScreen.this.openVillageView(bundle);
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onStartCall() {
        }

        @Override
        public void onFinishCall() {
        }

        @Override
        public void onCallbackEvent(String viewClassName, Bundle params) {
        }
    };

}
