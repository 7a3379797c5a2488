/*
 * Passes a current news result straight to the update listener of the NewsController it was built
 * with, instead of opening a new screen.
 */
package app.news.callback;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NewsCurrentCallback extends AbstractAsyncServiceCallback {
    public final NewsController newsController;

    public NewsCurrentCallback(NewsController newsController, ViewController.Callback callback) {
        super(callback);
        this.newsController = newsController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Only the view callback is tested here, and the listener gets the entity with null
        // arguments.
        if (callback != null) {
            newsController.updateListener.onResult(entity, null);
        }
    }
}
