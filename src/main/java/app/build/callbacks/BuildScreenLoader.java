/*
 * Starts an asynchronous build-screen load and, when it finishes, asks the inherited view callback
 * to show the loaded BuildScreenEntity. The screen class is resolved from the build type before
 * the request is sent, so the callback only pairs it with the result and the caller's Bundle.
 */
package app.build.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;

public class BuildScreenLoader extends BaseController {

    public final void loadBuildScreen(final int buildType, final Bundle bundle) {
        // Resolved once, before the load starts, and captured by the anonymous callback as a final
        // local.
        final Class viewClass = BuildScreenController.getCategoryClass(buildType);
        AsyncServiceFactory.<BuildScreenAsyncService, AbstractAsyncServiceCallback>
                createAsyncService(BuildScreenAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        // With no callback set, the loaded result is discarded.
                        if (callback != null) {
                            ScreenRequest screenRequest;
                            screenRequest = new ScreenRequest<>
                                    (viewClass, (BuildScreenEntity) result, bundle);
                            callback.onResult(screenRequest);
                        }
                    }
                }).load(buildType);
    }
}
