/*
 * Handles taps on the five footer buttons that BookmarkOptionsClickListener binds for one bookmark
 * row, dispatching on the integer tag each button got from createFooterButton. Go there opens the
 * map at the bookmark's coordinates, and share toggles its shared state through the bookmarks
 * async service. Rename swaps to the rename footer and arms the save button, delete asks for
 * confirmation or deletes at once, and cancel closes the footer. The row's options icon, passed as
 * view, is reset to its idle image when an action ends the selection.
 */
package bookmarks.personal;

import android.view.View;
import android.widget.ImageView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.bookmarks.BookmarksAsyncService;

import bookmarks.BookmarksController;
import bookmarks.BookmarksCallback;
import bookmarks.SharedBookmarksCallback;
import app.ui.settings.OtherSettingsFragment;
import app.animation.flash.AppUtils;

public class BookmarkActionClickListener implements View.OnClickListener {
    public final PersonalBookmarksFragment fragment;
    /**
     * Holds the row icon's tag, which is the bookmark id; onClick switches on the clicked button's
     * own tag instead.
     */
    public final String tag;
    /**
     * The row's options icon, set back to the idle img_settings background when an action closes
     * the selection.
     */
    public final ImageView view;
    public final PersonalBookmarksEntity.BookmarksItem item;

    public BookmarkActionClickListener(PersonalBookmarksFragment fragment, final PersonalBookmarksEntity.BookmarksItem item, String tag, ImageView view) {
        this.fragment = fragment;
        this.item = item;
        this.tag = tag;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        fragment.playSoundFx();
        // The footer buttons carry their action code as tag (see PersonalBookmarksFragment.createFooterButton)
        int tag = (Integer) view.getTag();
        switch (tag) {
            case 2:
                ((BookmarksController) fragment.controller).openCoordinates(item.getX(), item.getY());
                break;
            case 3: {
                // Sends the opposite of the current shared flag, so a shared bookmark is unshared
                // and vice versa; SharedBookmarksCallback receives the reply.
                boolean share = !item.isShared();
                fragment.hideOptionsFooter();
                BookmarksController controller = (BookmarksController) fragment.controller;
                String id = item.getId();
                AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
                        new SharedBookmarksCallback(controller, controller.callback)).loadPersonalSharedBookmarks(id, share);
                this.view.setBackgroundResource(R.drawable.img_settings);
                break;
            }
            case 4: {
                fragment.hideOptionsFooter();
                fragment.showRenameFooter();
                // The save button is rebound on each rename so it acts on this bookmark and icon,
                // not on one chosen earlier.
                fragment.saveButton.setOnClickListener(new BookmarkRenameClickListener(fragment, item, this.view));
                break;
            }
            case 5: {
                // With confirmations on, deletion waits for BookmarkDeleteConfirmListener;
                // otherwise the same steps that listener runs happen here at once.
                if (OtherSettingsFragment.isConfirmationsEnabled()) {
                    AppUtils.newInfoDialog(R.string.delete_message, new BookmarkDeleteConfirmListener(fragment, item))
                            .show(fragment.getFragmentManager(), "PersonalBookmarksView");
                } else {
                    fragment.activeOptionsView.setBackgroundResource(R.drawable.img_settings);
                    BookmarksController controller = (BookmarksController) fragment.controller;
                    String id = item.getId();
                    AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
                            new BookmarksCallback(controller, controller.callback)).loadDeletePersonalBookmarks(id);
                    fragment.hideOptionsFooter();
                }
                break;
            }
            case 6:
                fragment.hideOptionsFooter();
                this.view.setBackgroundResource(R.drawable.img_settings);
                // Clearing the active icon keeps the next BookmarkOptionsClickListener from
                // resetting an icon already reset here.
                this.fragment.activeOptionsView = null;
        }
    }
}
