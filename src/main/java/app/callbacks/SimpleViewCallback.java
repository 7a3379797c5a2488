/*
 * Opens a service result in the target fragment with the given bundle by passing both straight to
 * the base view callback; its result handling only delegates to the base class.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class SimpleViewCallback extends AsyncServiceCallbackForView {
    public SimpleViewCallback(GameMenuController controller, ViewController.Callback callback, Class targetFragmentClass, Bundle bundle) {
        super(callback, targetFragmentClass, bundle);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        super.onServiceResult(e);
    }


}
