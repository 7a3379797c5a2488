/*
 * Sends the amounts chosen on the transport screen's three sliders. It needs a model and at least
 * one non-zero slider. It then packs the values into a new Resources object and calls
 * TransportResourcesAsyncService.sendMission with the holding's id. The result goes back through
 * GoldTransferArgsCallback, built from the controller, its callback and the fragment's params.
 */
package app.caldenor.view;

import android.os.Bundle;
import android.view.View;

import app.ui.details.CaldeNorGoldTransferController;
import app.ui.details.GoldTransferArgsCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.TransportResourcesAsyncService;

public class TransportResourcesClickListener implements View.OnClickListener {

    public final TransportResourcesFragment fragment;

    public TransportResourcesClickListener(TransportResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TransportResourcesFragment tf = fragment;
        // With no model, the click does nothing at all, not even the sound.
        if (tf.model != null) {
            tf.playSoundFx();
            // If all three sliders are 0, the error dialog is shown and no mission is sent. Values
            // of wood 0, iron 0 and stone 5 would pass this check.
            if (fragment.woodSlider.getValue() == 0 && fragment.ironSlider.getValue() == 0 && fragment.stoneSlider.getValue() == 0) {
                String errorMessage = fragment.getStringRes(R.string.transport_error);
                fragment.showErrorDialogCallback(errorMessage, null);
            } else {
                CaldeNorTransportEntity.HoldingsItem.Resources resources =
                        new CaldeNorTransportEntity.HoldingsItem.Resources();
                // Slider values are copied as they are, so capacity limits depend on the maxima
                // the fragment set on each slider.
                resources.setWood(fragment.woodSlider.getValue());
                resources.setStone(fragment.stoneSlider.getValue());
                resources.setIron(fragment.ironSlider.getValue());
                // The mission targets the holding that this screen was opened with.
                int holdingId = fragment.model.getId();
                CaldeNorGoldTransferController controller =
                        fragment.controller;
                Bundle params = fragment.params;
                AsyncServiceFactory.createAsyncService(
                        TransportResourcesAsyncService.class,
                        new GoldTransferArgsCallback(controller, controller.callback, params)).
                        sendMission(holdingId, resources);
            }
        }
    }
}
