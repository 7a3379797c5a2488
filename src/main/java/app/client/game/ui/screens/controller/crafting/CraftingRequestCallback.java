/*
 * Hands a crafting service result to the crafting screen's update listener, together with a Bundle
 * marking it as a craft request.
 */
package app.client.game.ui.screens.controller.crafting;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CraftingRequestCallback extends AbstractAsyncServiceCallback {
    public final CraftingScreen controller;

    public CraftingRequestCallback(CraftingScreen craftingScreen, ViewController.Callback callback) {
        super(callback);
        this.controller = craftingScreen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // The view callback is not consulted here; delivery depends only on updateListener being
        // non-null.
        if (this.controller.updateListener != null) {
            // The Bundle is built from the key "craft_request" and the value true.
            Bundle bundle = BundleFactory.booleanBundle("craft_request", true);
            this.controller.updateListener.onResult(e, bundle);
        }
    }
}
