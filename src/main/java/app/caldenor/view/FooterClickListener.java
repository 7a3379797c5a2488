/*
 * Handles taps on the depot station footer. It maps the tapped view's id to a resource keyword,
 * plays the press animation on that button and asks the fragment's model whether anything of that
 * kind can be sent. It then either starts a send mission through CaldeNorTransportAsyncService,
 * using the fragment's controller callback and params, or shows a no-resources notice.
 */
package app.caldenor.view;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorTransportAsyncService;

import app.animation.flash.AppUtils;
import app.ui.details.CaldeNorTransportController;
import app.ui.details.TransportArgsCallback;
import app.ui.list.AbstractView;

/**
 * The parent type is an inner class of AbstractView, so each instance needs an enclosing view.
 */
public class FooterClickListener extends AbstractView<CaldeNorTransportEntity, CaldeNorTransportController>
        .ViewClickListener {

    public final CaldeNorTransportFragment fragment;

    public FooterClickListener(CaldeNorTransportFragment fragment) {
        // The qualified super call makes the fragment that enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(final View view) {
        // Any other view sends everything
        String what = "all";
        // Defaults for an id outside the switch: the keyword is "all", nothing is checked and no
        // animation plays.
        boolean hasEnoughResources = true;
        // Each case animates its own button and uses a different model check. For example, the
        // stone button sends "stone" only if hasStoneToSend is true, while the all button needs
        // hasAnyResourceToSend.
        switch (view.getId()) {
            case R.id.depot_station_footer_wood:
                CaldeNorTransportFragment.animateButtonPress(fragment, fragment.woodButton);
                what = "wood";
                hasEnoughResources = fragment.model.hasWoodToSend();
                break;
            case R.id.depot_station_footer_stone:
                CaldeNorTransportFragment.animateButtonPress(fragment, fragment.stoneButton);
                what = "stone";
                hasEnoughResources = fragment.model.hasStoneToSend();
                break;
            case R.id.depot_station_footer_iron:
                CaldeNorTransportFragment.animateButtonPress(fragment, fragment.ironButton);
                what = "iron";
                hasEnoughResources = fragment.model.hasIronToSend();
                break;
            case R.id.depot_station_footer_all:
                CaldeNorTransportFragment.animateButtonPress(fragment, fragment.allButton);
                what = "all";
                hasEnoughResources = fragment.model.hasAnyResourceToSend();
                break;
        }

        // If the check fails, no request is made. For example, tapping wood with no wood to send
        // only opens the notice dialog.
        if (hasEnoughResources) {
            CaldeNorTransportController controller = fragment.controller;
            Bundle params = fragment.params;
            AsyncServiceFactory
                    .createAsyncService(CaldeNorTransportAsyncService.class,
                            new TransportArgsCallback(controller, controller.callback, params))
                    .sendMission(what);
        } else {
            String message = fragment.getStringRes(R.string.no_resources_for_transportation);
            // The dialog has no second argument and is shown under a fixed tag on the fragment's
            // manager.
            AppUtils.newNoticeDialog(message, null)
                    .show(fragment.getFragmentManager(), "depot_station_no_resources_dialog");
        }
    }
}
