/*
 * Takes the same steps as PersonalBookmarksCallback: the result entity goes as it is, with a null
 * bundle, into a BookmarksTabsFragment request for the view callback, and a missing callback means
 * the result is dropped.
 */
package bookmarks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import bookmarks.personal.BookmarksTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SharedBookmarksCallback extends AbstractAsyncServiceCallback {

    public SharedBookmarksCallback(BookmarksController controller, ViewController.Callback callback) {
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
