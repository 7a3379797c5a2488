/*
 * Opens the per-holding transport screen from a list row. On click it plays the sound effect and
 * passes the controller's callback a ScreenRequest for TransportResourcesFragment carrying the
 * row's HoldingsItem.
 */
package app.caldenor.view;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

public class ProvinceSendClickListener implements View.OnClickListener {

    public final CaldeNorTransportFragment fragment;
    public final CaldeNorTransportEntity.HoldingsItem item;

    public ProvinceSendClickListener(CaldeNorTransportFragment fragment, CaldeNorTransportEntity.HoldingsItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        BaseController controller = fragment.controller;
        // The bound item becomes the new screen's data; the third argument is null.
        ScreenRequest request = new ScreenRequest<>(TransportResourcesFragment.class, item, null);
        controller.callback.onResult(request);
    }
}
