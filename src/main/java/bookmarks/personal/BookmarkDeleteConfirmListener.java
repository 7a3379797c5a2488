/*
 * Deletes one personal bookmark after the user answers the confirmation dialog that
 * BookmarkActionClickListener opens when confirmations are enabled.
 */
package bookmarks.personal;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.bookmarks.BookmarksAsyncService;

import app.ui.dialog.ButtonDialog;
import bookmarks.BookmarksController;
import bookmarks.BookmarksCallback;

public class BookmarkDeleteConfirmListener implements ButtonDialog.ButtonListener {
    public final PersonalBookmarksFragment fragment;
    public final PersonalBookmarksEntity.BookmarksItem item;
    public BookmarkDeleteConfirmListener (PersonalBookmarksFragment fragment, final PersonalBookmarksEntity.BookmarksItem item) {
        this.fragment = fragment;
        this.item = item;
    }
    @Override
    public void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int buttonPressed) {
        // Only the button code 111 deletes; any other press leaves the bookmark, the icon
        // highlight and the footer unchanged.
        if (buttonPressed == 111) {
            // activeOptionsView is read at press time, so it must still point at the highlighted
            // row icon; it is reset before the delete request goes out.
            fragment.activeOptionsView.setBackgroundResource(R.drawable.img_settings);
            BookmarksController controller = (BookmarksController) fragment.controller;
            String id = item.getId();
            AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
                    new BookmarksCallback(controller, controller.callback)).loadDeletePersonalBookmarks(id);
            fragment.hideOptionsFooter();
        }
    }
}
