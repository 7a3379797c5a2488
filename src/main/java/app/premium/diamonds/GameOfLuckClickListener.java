/*
 * Click handler created with a caskets adapter. It plays the fragment's sound and asks the
 * resource-caskets async service for the game-of-luck prize, with a SecondResourceCasketsCallback
 * wired to the fragment's controller and its callback. Unlike casket receiving, it sends no id and
 * sets no pending message.
 */
package app.premium.diamonds;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.ResourceCasketsAsyncService;

import premium.callback.CasketCallbackGroup;
import premium.callback.SecondResourceCasketsCallback;

public class GameOfLuckClickListener implements View.OnClickListener {
    public final ResourceCasketsFragment.CasketsAdapter owner;

    public GameOfLuckClickListener(ResourceCasketsFragment.CasketsAdapter resourceCasketsHolder) {
        owner = resourceCasketsHolder;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.playSoundFx();
        CasketCallbackGroup controller = owner.fragment.controller;
        AsyncServiceFactory.createAsyncService(ResourceCasketsAsyncService.class, new SecondResourceCasketsCallback(controller, controller.callback)).receiveGameOfLuckPrize();
    }
}
