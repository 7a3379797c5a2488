/*
 * Lists bookmarks shared within the player's alliance, each row showing the bookmark name, its
 * distance and the player who shared it. Tapping a row opens the map at that bookmark's
 * coordinates. Unlike the personal list, it builds no footer and binds no per-row actions.
 */
package bookmarks.personal;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity;

import bookmarks.BookmarksController;
import tabs.ListTabFragment;
import app.util.BundleFactory;

public class SharedBookmarksFragment extends ListTabFragment {
    /**
     * These fields are reassigned for every bound row and end up pointing at the last row's views.
     */
    public TextView titleView;
    public TextView distanceView;
    public TextView sharedView;

    @Override
    public void initUi(View view) {
        super.initUi(view);
        // Uses dp20 side padding, twice the personal list's dp10, with none at top or bottom.
        int spacing = (int) getResources().getDimension(R.dimen.dp20);
        listView.setPadding(spacing, 0, spacing, 0);
    }

    @Override
    public void onItemSelected(View itemView, int itemPosition, Object itemObj) {
        SharedBookmarksEntity.BookmarksItem item = (SharedBookmarksEntity.BookmarksItem) itemObj;
        int x = item.getX();
        int y = item.getY();
        ((BookmarksController) controller).openCoordinates(x, y);
    }

    @Override
    public Object[] loadItems() {
        // The model must be a SharedBookmarksEntity when items load, or the cast throws.
        SharedBookmarksEntity bookmarks = (SharedBookmarksEntity) model;
        return bookmarks.getBookmarks();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Shared rows use their own layout, whose ids bookmark_title, distance_value and shared_by
        // differ from the personal row's.
        return R.layout.component_bookmarks_alliance;
    }

    @Override
    public void bindItemView(View view, int viewType, Object itemObj) {
        SharedBookmarksEntity.BookmarksItem item = (SharedBookmarksEntity.BookmarksItem) itemObj;
        titleView = (TextView) view.findViewById(R.id.bookmark_title);
        String title = item.getName();
        titleView.setText(title);
        distanceView = (TextView) view.findViewById(R.id.distance_value);
        // sharedView is the view BundleFactory returns for R.id.shared_by. The next line puts the
        // name of the player who shared it in it.
        sharedView = (TextView) BundleFactory.setTextAndFindView(item.getDistance(), distanceView, view, R.id.shared_by);
        String id = item.getPersonWhoShared();
        sharedView.setText(id);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.bookmarks);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
