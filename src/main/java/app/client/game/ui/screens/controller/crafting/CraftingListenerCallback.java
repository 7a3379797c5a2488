/*
 * Delivers a crafting service result straight to the detail screen's update listener, with no
 * Bundle attached, so no screen request is built.
 */
package app.client.game.ui.screens.controller.crafting;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CraftingListenerCallback extends AbstractAsyncServiceCallback {
    public final CraftingDetailScreen controller;

    public CraftingListenerCallback(CraftingDetailScreen craftingDetailScreen, ViewController.Callback callback) {
        super(callback);
        this.controller = craftingDetailScreen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // Both the view callback and updateListener must be non-null; if either is missing the
        // result is dropped without an error.
        if (this.callback != null && this.controller.updateListener != null) {
            this.controller.updateListener.onResult(e, null);
        }
    }
}
