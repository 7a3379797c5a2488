/*
 * Turns a finished news archive load into a screen request: the result is cast to
 * NewsArchiveEntity and handed to the view callback for NewsArchiveViewFragment, with no extra
 * arguments.
 */
package app.news.callback;

import java.io.Serializable;

import app.news.NewsArchiveViewFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NewsArchiveCallback extends AbstractAsyncServiceCallback {

    public NewsArchiveCallback(NewsController newsController, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // With a null view callback, the result is dropped before the cast is tried.
        if (callback != null) {
            ScreenRequest screenRequest = new ScreenRequest<>(
                    NewsArchiveViewFragment.class, (NewsArchiveEntity) entity, null);
            callback.onResult(screenRequest);
        }
    }
}
