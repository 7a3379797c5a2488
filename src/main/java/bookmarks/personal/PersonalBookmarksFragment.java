/*
 * Shows the player's personal bookmarks as a list, each row with name, distance, a shared marker
 * and an options icon, and owns the footer those icons drive. initUi builds five tagged action
 * buttons into a two-column options footer, plus a rename field and a save button. The listeners
 * in this package switch the footer between hidden, options and rename states through
 * hideOptionsFooter, showOptionsFooter and showRenameFooter. activeOptionsView is shared state: it
 * holds the highlighted icon of the row whose options are open, and the listeners reset and clear
 * it. Tapping a row itself opens the map at its coordinates.
 */
package bookmarks.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

import bookmarks.BookmarksController;
import tabs.ListTabFragment;

public class PersonalBookmarksFragment extends ListTabFragment {

    /**
     * titleView, distanceView and sharedView are overwritten by every bindItemView call, so they
     * point at the last bound row's views.
     */
    public TextView titleView;
    public TextView distanceView;
    public TextView sharedView;
    public Button goThereButton;
    public Button renameOptionButton;
    public Button shareButton;
    public Button cancelButton;
    public Button deleteButton;
    public TwoColumnsLayout optionsFooter;
    public EditText renameText;
    public Button saveButton;
    /**
     * Null when no row's options are open; set by BookmarkOptionsClickListener and cleared by the
     * cancel and rename paths.
     */
    public ImageView activeOptionsView;

    @Override
    public void initUi(View view) {
        super.initUi(view);
        // The second argument is the action code BookmarkActionClickListener switches on: 2 go
        // there, 3 share, 4 rename, 5 delete, 6 cancel.
        goThereButton = createFooterButton(R.string.go_there, 2);
        shareButton = createFooterButton(R.string.share, 3);
        // The share button is enabled only in debug builds; in other builds it is shown but
        // disabled.
        if (PelriRelV6App.isDebugBuild) {
            shareButton.setEnabled(true);
        } else {
            shareButton.setEnabled(false);
        }
        renameOptionButton = createFooterButton(R.string.rename, 4);
        deleteButton = createFooterButton(R.string.delete, 5);
        cancelButton = createFooterButton(R.string.cancel, 6);
        renameText = (EditText) baseViewFooter.findViewById(R.id.rename_text);
        String saveString = getStringRes(R.string.save);
        saveButton = (Button) baseViewFooter.findViewById(R.id.rename_button);
        saveButton.setText(saveString);
        // The buttons are handed to the two-column footer in this order.
        List<Button> options = new ArrayList<Button>(5);
        options.add(goThereButton);
        options.add(shareButton);
        options.add(renameOptionButton);
        options.add(deleteButton);
        options.add(cancelButton);
        optionsFooter = (TwoColumnsLayout) baseViewFooter.findViewById(R.id.bookmarks_options_footer);
        optionsFooter.setViews(options);
        LinearLayout.LayoutParams optionsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        optionsFooter.setLayoutParams(optionsParams);
        // The footer starts hidden until a row's options icon is tapped.
        hideFooter();
        itemsEnabled = true;
        int spacing = (int) getResources().getDimension(R.dimen.dp10);
        listView.setPadding(spacing, 0, spacing, 0);
    }

    @Override
    public void onItemSelected(View itemView, int itemPosition, Object itemObj) {
        // Tapping the row, as opposed to its options icon, goes straight to the map at the item's
        // x and y.
        PersonalBookmarksEntity.BookmarksItem item = (PersonalBookmarksEntity.BookmarksItem) itemObj;
        int x = item.getX();
        int y = item.getY();
        ((BookmarksController) controller).openCoordinates(x, y);
    }

    @Override
    public Object[] loadItems() {
        // The model must be a PersonalBookmarksEntity by the time the list loads, or the cast
        // throws.
        PersonalBookmarksEntity entity = (PersonalBookmarksEntity) model;
        return entity.getBookmarks();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.component_bookmarks_personal;
    }

    @Override
    public void bindItemView(View view, int viewType, Object itemObj) {
        PersonalBookmarksEntity.BookmarksItem item = (PersonalBookmarksEntity.BookmarksItem) itemObj;
        titleView = (TextView) view.findViewById(R.id.bookmark_title_personal);
        String title = item.getName();
        titleView.setText(title);
        distanceView = (TextView) view.findViewById(R.id.distance_value_personal);
        String distance = String.valueOf(item.getDistance());
        distanceView.setText(distance);
        sharedView = (TextView) view.findViewById(R.id.shared);
        int visibility = View.GONE;
        if (item.isShared()) {
            visibility = View.VISIBLE;
        }
        sharedView.setVisibility(visibility);
        ImageView options = (ImageView) view.findViewById(R.id.bookmarks_options);
        // The bookmark id is stored on the icon and a new listener is attached on each bind, so
        // the icon always acts on the item last bound to its row.
        options.setTag(item.getId());
        options.setOnClickListener(new BookmarkOptionsClickListener(this, item, options));
    }

    // The tag is the action code handled by BookmarkActionClickListener
    public final Button createFooterButton(int titleId, int tagId) {
        String title = getStringRes(titleId);
        int layoutId  = R.layout.simple_button;
        // Only the delete code 5 gets the negative button layout; every other action uses the
        // plain button.
        if (tagId == 5) {
            layoutId = R.layout.button_negative;
        }
        Button button = (Button) LayoutInflater.from(getActivity()).inflate(layoutId, null);
        button.setText(title);
        button.setTag(tagId);
        return button;
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.component_bookmarks_footer;
    }

    /**
     * Closes the footer fully; both inner panels are set GONE, so neither shows again until one of
     * the show methods picks it.
     */
    public final void hideOptionsFooter() {
        hideFooter();
        baseViewFooter.findViewById(R.id.rename_footer_bookmarks).setVisibility(View.GONE);
        optionsFooter.setVisibility(View.GONE);
    }

    /**
     * The options and rename panels are exclusive: each show method makes one VISIBLE and the
     * other GONE.
     */
    public final void showOptionsFooter() {
        showFooter();
        optionsFooter.setVisibility(View.VISIBLE);
        baseViewFooter.findViewById(R.id.rename_footer_bookmarks).setVisibility(View.GONE);
    }

    public final void showRenameFooter() {
        showFooter();
        baseViewFooter.findViewById(R.id.rename_footer_bookmarks).setVisibility(View.VISIBLE);
        optionsFooter.setVisibility(View.GONE);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

}
