/*
 * Hands each non-null service result, with the extras bundle given at construction, to the
 * updateListener of a ReportScreen.
 */
package app.callbacks2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ScreenResultCallback
        extends AbstractAsyncServiceCallback {
    public final ReportScreen controller;
    public final Bundle extras;

    public ScreenResultCallback(ReportScreen controller,
                                Bundle extras, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
        this.extras = extras;
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        // A null result is dropped without notifying anyone; the same extras bundle goes out
        // unchanged with every result.
        if (result != null) {
            controller.updateListener.onResult(result, extras);
        }
    }
}
