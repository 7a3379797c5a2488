/*
 * Loads the bookmark list for a tab of BookmarksTabsFragment: updateView(0) starts the personal
 * load and updateView(1) the shared one, each with a ServiceCallback built from the index. Any
 * other index starts nothing.
 */
package bookmarks;

import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.bookmarks.BookmarksAsyncService;
import bookmarks.personal.BookmarksTabsFragment;

public class BookmarksLoader extends ScreenController<BookmarksTabsFragment> {

    public BookmarksLoader() {
        super(BookmarksTabsFragment.class);
    }

    @Override
    public void updateView(int index) {

        // Case 0 passes the literal 0, which equals index there, so both cases build the callback
        // the same way.
        switch (index) {
            case 0:
                AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
                        new ServiceCallback(0)).loadPersonalBookmarks();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
                        new ServiceCallback(index)).loadSharedBookmarks();
                break;
        }
    }
}
