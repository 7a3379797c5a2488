/*
 * Forwards any service result, without a cast, to BookmarksTabsFragment as a screen request with a
 * null bundle; if no view callback is set the result is dropped.
 */
package bookmarks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import bookmarks.personal.BookmarksTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BookmarksCallback extends AbstractAsyncServiceCallback {

    public BookmarksCallback(BookmarksController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            ScreenRequest req = new ScreenRequest<>(BookmarksTabsFragment.class, entity, null);
            callback.onResult(req);
        }
    }
}
