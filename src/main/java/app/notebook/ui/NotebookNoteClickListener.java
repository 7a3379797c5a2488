/*
 * Handles the buttons of the single-note screen, NotebookNoteFragment, switching on the clicked
 * view's id. Save checks the title, then creates a note when the fragment's noteId is 0 and edits
 * the stored one otherwise. Delete, previous and next each call the notebook service with the
 * controller and its callback. A tap on the read-only text switches the fragment into edit mode.
 */
package app.notebook.ui;

import android.view.View;

import app.presenter.callbacks.NotebookEntryCallback;
import app.presenter.callbacks.NotebookOwner;
import app.presenter.callbacks.OwnerRelayCallback;
import app.presenter.callbacks.OwnerRelayCallbackB;
import app.presenter.callbacks.OwnerRelayCallbackC;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;

public class NotebookNoteClickListener extends AbstractView<NotebookEntity, NotebookOwner>.ViewClickListener {

    public final NotebookNoteFragment fragment;

    public NotebookNoteClickListener(NotebookNoteFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.save_note: {
                String title = fragment.titleEdit.getText().toString();
                String text = fragment.contentEdit.getText().toString();
                // An empty title stops the save with an error dialog and no service call. An empty
                // body is allowed.
                if (title == null || title.equals("")) {
                    fragment.showErrorDialogWithCallback(fragment.getStringRes(R.string.notebook_note_no_title_error), null);
                } else {
                    NotebookOwner controller = fragment.controller;
                    // noteId stays 0 when the screen was opened without note_id, so 0 marks a note
                    // that has not been stored yet.
                    if (fragment.noteId == 0) {
                        AsyncServiceFactory.createAsyncService(NotebookAsyncService.class,
                                new OwnerRelayCallback(controller, controller.callback)).create(title, text);
                    } else {
                        AsyncServiceFactory.createAsyncService(NotebookAsyncService.class,
                                new OwnerRelayCallbackB(controller, controller.callback)).edit(fragment.noteId, title, text);
                    }
                }
                break;
            }
            case R.id.delete_note: {
                NotebookOwner controller = fragment.controller;
                // The single id is wrapped in an array to use the same batch delete call as the
                // list screen.
                Integer[] ids = {fragment.noteId};
                AsyncServiceFactory.createAsyncService(NotebookAsyncService.class,
                        new OwnerRelayCallbackC(controller, controller.callback)).delete(ids);
                break;
            }
            case R.id.previous_note: {
                NotebookOwner controller = fragment.controller;
                // The target id comes from the loaded model. The fragment hides this button and
                // the next button when the matching id is 0.
                AsyncServiceFactory.createAsyncService(NotebookAsyncService.class,
                        new NotebookEntryCallback(controller, controller.callback)).open(fragment.model.getPreviousNoteId());
                break;
            }
            case R.id.next_note: {
                NotebookOwner controller = fragment.controller;
                AsyncServiceFactory.createAsyncService(NotebookAsyncService.class,
                        new NotebookEntryCallback(controller, controller.callback)).open(fragment.model.getNextNoteId());
                break;
            }
            case R.id.view_view:
                // Switches to edit mode: the editor replaces the text view, the header returns,
                // and the title is filled from the model. The body is already in contentEdit from
                // refreshContent. The footer swaps back to save and delete.
                fragment.editView.setVisibility(View.VISIBLE);
                fragment.viewTextView.setVisibility(View.GONE);
                fragment.showBaseHeader();
                fragment.titleEdit.setText(fragment.model.getTitle());
                fragment.editNoteFooter.setVisibility(View.VISIBLE);
                fragment.viewNoteFooter.setVisibility(View.GONE);
                fragment.setTitleText(fragment.getStringRes(R.string.notebook_note_edit_title));
                fragment.enableRootView();
                break;
            default:
                break;
        }
    }

}
