/*
 * Forwards service results to a HoldingsController listener: onServiceResult hands each result,
 * with the Bundle given at construction, to updateListener, and does nothing when the listener is
 * null. The ViewController callback goes to the superclass, and the two-argument constructor
 * leaves the Bundle null.
 */
package org.pelrirel.android.v6.mvc.service;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

public class UpdateAsyncServiceCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed unchanged with every result and may be null.
     */
    private final Bundle params;
    public HoldingsController.HoldingListener updateListener;
    public ViewController.Callback callback;

    public UpdateAsyncServiceCallback(ViewController.Callback callback, HoldingsController.HoldingListener updateListener) {
        this(callback, updateListener, null);
    }

    public UpdateAsyncServiceCallback(ViewController.Callback callback, HoldingsController.HoldingListener updateListener, Bundle params) {
        super(callback);
        this.updateListener = updateListener;
        this.params = params;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (updateListener != null) {
            updateListener.onResult(result, params);
        }
    }
}
