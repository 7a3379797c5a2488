/*
 * Opens the options footer for one bookmark row when its options icon is tapped, marks that icon
 * as the single active one, and binds a fresh BookmarkActionClickListener for this bookmark to all
 * five footer buttons. The share button label is set from the bookmark's current shared flag, so
 * it names the action the tap will perform.
 */
package bookmarks.personal;

import android.view.View;
import android.widget.ImageView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

public class BookmarkOptionsClickListener implements View.OnClickListener {
    public final PersonalBookmarksFragment fragment;
    public final PersonalBookmarksEntity.BookmarksItem item;
    public final ImageView view;

    public BookmarkOptionsClickListener(PersonalBookmarksFragment fragment, final PersonalBookmarksEntity.BookmarksItem item, ImageView view) {
        this.fragment = fragment;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        fragment.playSoundFx();
        // Hiding first also closes a rename footer left open by an earlier row.
        fragment.hideOptionsFooter();
        fragment.showOptionsFooter();
        String unshare = fragment.getStringRes(R.string.unshare);
        String share = fragment.getStringRes(R.string.share);
        String shareText = !item.isShared() ? share : unshare;
        fragment.shareButton.setText(shareText);
        // Only one icon stays highlighted: the previously active one goes back to the idle image
        // before this one takes over.
        ImageView previousOptionsView = fragment.activeOptionsView;
        if (previousOptionsView != null) {
            previousOptionsView.setBackgroundResource(R.drawable.img_settings);
        }
        fragment.activeOptionsView = this.view;
        // The icon's tag is the bookmark id set in bindItemView; it is handed on, but the action
        // listener dispatches on the button tags.
        String tag = (String) view.getTag();
        this.view.setBackgroundResource(R.drawable.img_settings_activated);
        fragment.showOptionsFooter();
        // One listener serves every button because it branches on each button's tag.
        BookmarkActionClickListener listener = new BookmarkActionClickListener(fragment, item, tag, this.view);
        fragment.goThereButton.setOnClickListener(listener);
        fragment.cancelButton.setOnClickListener(listener);
        fragment.shareButton.setOnClickListener(listener);
        fragment.deleteButton.setOnClickListener(listener);
        fragment.renameOptionButton.setOnClickListener(listener);
    }
}
