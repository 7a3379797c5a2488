/*
 * Handles the build or upgrade button on the wonder detail screen. It plays the click sound and
 * disables the screen's views, then asks the wonder service to build the wonder that
 * refreshContent last displayed.
 */
package wonders;

import android.view.View;

import app.wonders.WondersIndexCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.wonders.WonderAsyncService;

public class BuildWonderListener implements View.OnClickListener {

    private final WonderDetailFragment fragment;

    public BuildWonderListener(WonderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.playSoundFx();
        fragment.disableRootView();
        fragment.disableLayout();
        // The id comes from currentWonder, while the callback gets the model's selected index, so
        // both must still refer to the same wonder when clicked.
        int wonderId = fragment.currentWonder.getId();
        AsyncServiceFactory.createAsyncService(WonderAsyncService.class,
                new WondersIndexCallback(fragment.controller,fragment.controller.callback, fragment.model.getSelectedWonder()))
                .build(wonderId);
    }
}
