/*
 * Hands any service result, uncast, to the view callback as a BookmarksTabsFragment request with
 * no bundle, the same steps BookmarksCallback and SharedBookmarksCallback take; with a null
 * callback nothing happens.
 */
package bookmarks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import bookmarks.personal.BookmarksTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PersonalBookmarksCallback extends AbstractAsyncServiceCallback {

    public PersonalBookmarksCallback(BookmarksController controller, ViewController.Callback callback) {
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
