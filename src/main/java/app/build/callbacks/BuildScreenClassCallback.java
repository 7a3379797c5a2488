/*
 * Turns an asynchronous build-screen result into a ScreenRequest for a view class the caller
 * chose, carrying the caller's Bundle along; the result reaches the view only when a view callback
 * was given.
 */
package app.build.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BuildScreenClassCallback extends AbstractAsyncServiceCallback {

    public final Class viewClass;
    public final Bundle bundle;

    public BuildScreenClassCallback(ViewController.Callback callback, Class viewClass, Bundle bundle) {
        super(callback);
        this.viewClass = viewClass;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // With a null callback the result is dropped; a result that is not a BuildScreenEntity
            // throws ClassCastException at this cast.
            ScreenRequest<BuildScreenEntity> screenRequest = new ScreenRequest<>
                    (viewClass, (BuildScreenEntity) result, bundle);
            callback.onResult(screenRequest);
        }
    }
}
