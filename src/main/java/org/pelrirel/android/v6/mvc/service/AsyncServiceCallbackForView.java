/*
 * Turns an asynchronous service result into a ScreenRequest for one view class and hands it to a
 * ViewController.Callback. The view name is fixed at construction, taken from a ViewForked
 * annotation once remote config has loaded. setMode must run before onServiceCallStart, and before
 * a result is posted the callback is by default re-read from DispatcherActivity.activeListener.
 */
package org.pelrirel.android.v6.mvc.service;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

public class AsyncServiceCallbackForView extends AbstractAsyncServiceCallback {

    public static final int MODE_NORMAL = 1;
    public static final int MODE_INKOGNITO_OPEN = 2;
    public static final int MODE_INKOGNITO_UPDATE = 3;
    public String viewClassName;
    public Bundle params;
    /**
     * Set by onServiceCallStart and never cleared, so from then on setMode always throws
     * IllegalStateException.
     */
    private boolean started = false;
    private boolean updateCallbackOnResult = true;
    private int mode;

    public AsyncServiceCallbackForView(ViewController.Callback callback, Class viewClass) {
        this(callback, viewClass, null);
    }

    public AsyncServiceCallbackForView(ViewController.Callback callback, Class viewClass, Bundle params) {
        super(callback);
        // With a null viewClass, viewClassName stays null and onServiceResult posts nothing.
        if (viewClass != null) {
            if (PelriRelV6App.isRemoteConfigLoaded) {
                ViewForked viewForked = (ViewForked) viewClass.getAnnotation(ViewForked.class);
                if (viewForked != null) {
                    viewClassName = viewForked.value().getCanonicalName();
                } else {
                    viewClassName = viewClass.getCanonicalName();
                }
            } else {
                viewClassName = viewClass.getCanonicalName();
            }
        }
        this.params = params;
        mode = MODE_NORMAL;
    }

    private <E extends Serializable> void postResult(ScreenRequest<E> screenRequest) {
        if (updateCallbackOnResult) {
            acquireCurrentCallback();
        }
        // Sets waiting_for_model to false, the opposite of the value onServiceCallStart writes
        // into params in MODE_NORMAL; skipped when the request carries no arguments.
        if (screenRequest.arguments != null) {
            screenRequest.arguments.putBoolean("waiting_for_model", false);
        }
        if (callback != null) {
            callback.onResult(screenRequest);
        }
    }

    /**
     * Replaces {@link AbstractAsyncServiceCallback#callback} with the callback currently held by
     * {@link DispatcherActivity}.
     */
    public final void acquireCurrentCallback() {
        callback = DispatcherActivity.activeListener;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onServiceCallStart() {
        started = true;
        // In MODE_NORMAL the callback gets the view name and params instead of onStartCall; other
        // modes, or a null callback, fall back to the base class.
        if (mode == MODE_NORMAL && callback != null) {
            //flag that the model is still loading
			if (params == null) {
                params = new Bundle();
            }
			params.putBoolean("waiting_for_model", true);
            callback.onCallbackEvent(viewClassName, params);
        } else super.onServiceCallStart();
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (viewClassName != null) {
            ScreenRequest<E> screenRequest = new ScreenRequest<>(viewClassName, result, params);
            // Only MODE_INKOGNITO_OPEN results stay non-cacheable; MODE_NORMAL and
            // MODE_INKOGNITO_UPDATE mark the request cacheable.
            if (mode != MODE_INKOGNITO_OPEN)
                screenRequest.cacheable = true;
            postResult(screenRequest);
        }
    }

    public AsyncServiceCallbackForView setMode(int mode) {
        // The started check comes first, so a late call with an invalid mode still reports
        // IllegalStateException.
        if (started)
            throw new IllegalStateException("Can not set the mode after the call has already been started!");
        else if (mode != MODE_NORMAL && mode != MODE_INKOGNITO_OPEN && mode != MODE_INKOGNITO_UPDATE)
            throw new IllegalArgumentException("Trying to set a non-existing mode!");
        else this.mode = mode;
        return this;
    }

    /**
     * Passing false keeps the constructor's callback for the result instead of reading
     * DispatcherActivity.activeListener, which may itself be null.
     */
    public void setUpdateCallbackOnResult(boolean updateCallbackOnResult) {
        this.updateCallbackOnResult = updateCallbackOnResult;
    }
}
