/*
 * Saves a new name for one personal bookmark when the rename footer's save button is tapped. An
 * empty entry shows an error dialog and keeps the footer open. Otherwise the field is cleared and
 * the rename request goes through the bookmarks async service, with BookmarksCallback handling the
 * reply. After that the footer and the row's active icon are reset.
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
import app.animation.flash.AppUtils;

public class BookmarkRenameClickListener implements android.view.View.OnClickListener {
    public final PersonalBookmarksFragment fragment;
    public final PersonalBookmarksEntity.BookmarksItem item;
    public final ImageView view;
    public BookmarkRenameClickListener (PersonalBookmarksFragment fragment, final PersonalBookmarksEntity.BookmarksItem item, ImageView view) {
        this.fragment = fragment;
        this.item = item;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        fragment.showRenameFooter();
        String renameText = fragment.renameText.getText().toString();
        // Only the exact empty string is rejected; a name made of spaces passes through.
        if (renameText.equals("")) {
            AppUtils.newErrorDialog(fragment.getStringRes(R.string.personal_bookmarks_error_empty_string))
                    .show(fragment.getFragmentManager(), "PersonalBookmarksView");
            return;
        }
        // The typed text was already captured in renameText, so clearing the field does not change
        // what the request sends.
        fragment.renameText.setText("");
        fragment.returnToDispatcher();
        BookmarksController controller = (BookmarksController) fragment.controller;
        String id = item.getId();
        item.getX();
        item.getY();
        AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
                new BookmarksCallback(controller, controller.callback)).loadRenamePersonalBookmarks(id, renameText);
        fragment.hideOptionsFooter();
        view.setBackgroundResource(R.drawable.img_settings);
        // Clearing activeOptionsView ends the selection, so the next options tap has no icon to
        // reset.
        fragment.activeOptionsView = null;
    }
}
