/*
 * Wraps a service result in a screen request for NewsTabsFragment. It adds a "hasNews" flag chosen
 * when the callback is created, so the tabs screen gets both the loaded entity and that flag.
 */
package app.news.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.news.NewsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NewsHasNewsCallback extends AbstractAsyncServiceCallback {
    /**
     * Fixed at construction and copied into every request under the key "hasNews"; the result
     * itself never changes it.
     */
    public final boolean hasNews;

    public NewsHasNewsCallback(NewsController newsController, ViewController.Callback callback, boolean hasNews) {
        super(callback);
        this.hasNews = hasNews;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // A new Bundle is made for each result, so requests do not share arguments.
            Bundle bundle = new Bundle();
            bundle.putBoolean("hasNews", hasNews);
            ScreenRequest screenRequest = new ScreenRequest(NewsTabsFragment.class, entity, bundle);
            callback.onResult(screenRequest);
        }
    }
}
