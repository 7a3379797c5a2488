/*
 * Adds a gold transfer flag to the screen arguments before the transport screen opens. For a
 * transport entity the flag is true only when the transport comes from the capital and the player
 * is in an alliance; other results pass through unchanged.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class DepotTransportCallback extends AsyncServiceCallbackForView {

    public DepotTransportCallback(GameMenuController controller, ViewController.Callback callback, Class targetFragmentClass, Bundle bundle) {
        super(callback, targetFragmentClass, bundle);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (e instanceof CaldeNorTransportEntity) {
            CaldeNorTransportEntity caldeNorDepotEntity = (CaldeNorTransportEntity) e;
            boolean hasGoldTransfer = caldeNorDepotEntity.isFromCapital() && caldeNorDepotEntity.isInAlliance();
            this.params.putBoolean("has_gold_transfer", hasGoldTransfer);
        }
        // The flag is written before delegating, so the base callback already has it in params
        // when it handles the result.
        super.onServiceResult(e);
    }
}
