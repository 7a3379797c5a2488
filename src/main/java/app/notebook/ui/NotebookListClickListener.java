/*
 * Routes clicks on the notebook list screen's buttons to actions on its NotebookListFragment,
 * switching on the clicked view's id. Options and cancel swap the fragment's mainView and
 * optionsView panels. Writing a note asks the controller's callback to open NotebookNoteFragment.
 * Delete takes the checked entries out of the fragment's shared notebookItems list, restores the
 * normal panel, and then either shows an error or passes the collected ids to the notebook
 * service's delete call.
 */
package app.notebook.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.presenter.callbacks.NotebookLoadCallback;
import app.presenter.callbacks.NotebookScreenOwner;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity.ItemsItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;

public class NotebookListClickListener extends AbstractView<NotebookListEntity, NotebookScreenOwner>.ViewClickListener {

    public final NotebookListFragment fragment;

    public NotebookListClickListener(NotebookListFragment fragment) {
        // This listener is an inner class of AbstractView, so the fragment must be supplied as the
        // enclosing instance before the field is assigned.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                fragment.setAllChecked(true);
                break;
            case R.id.write_note:
            // The text field and the button share one action. The request carries null for both
            // extra arguments, so the note screen gets no note_id and opens in new-note edit mode.
            case R.id.write_note_button: {
                BaseController controller = (NotebookScreenOwner) fragment.controller;
                ScreenRequest request = new ScreenRequest<>(NotebookNoteFragment.class, null, null);
                controller.callback.onResult(request);
                break;
            }
            case R.id.options:
                fragment.mainView.setVisibility(View.GONE);
                fragment.optionsView.setVisibility(View.VISIBLE);
                fragment.enableRootView();
                break;
            case R.id.delete: {
                List<Integer> ids = new ArrayList<>();
                // An explicit iterator is used because entries are removed while the list is
                // walked; removing through the list inside a for-each loop would throw
                // ConcurrentModificationException. Example: with three entries where the first and
                // third are checked, ids becomes [first id, third id] and one entry stays in the
                // list.
                for (Iterator<ItemsItem> iterator = fragment.notebookItems.iterator(); iterator.hasNext();) {
                    ItemsItem item = iterator.next();
                    if (item.isChecked()) {
                        ids.add(item.getId());
                        iterator.remove();
                    }
                }
                fragment.mainView.setVisibility(View.VISIBLE);
                fragment.optionsView.setVisibility(View.GONE);
                // This also calls notifyDataSetChanged in the fragment, so the removed rows
                // disappear and the remaining checkboxes are cleared before any service result
                // comes back.
                fragment.setAllChecked(false);
                fragment.enableRootView();
                // When nothing was checked, no service call is made and only the error dialog is
                // shown.
                if (ids.isEmpty()) {
                    fragment.showErrorDialogWithCallback(fragment.getStringRes(R.string.notebook_delete_error), null);
                } else {
                    NotebookScreenOwner controller = (NotebookScreenOwner) fragment.controller;
                    AsyncServiceFactory.createAsyncService(NotebookAsyncService.class,
                            new NotebookLoadCallback(controller, controller.callback))
                            .delete(ids.toArray(new Integer[ids.size()]));
                }
                break;
            }
            case R.id.cancel:
                fragment.mainView.setVisibility(View.VISIBLE);
                fragment.optionsView.setVisibility(View.GONE);
                fragment.setAllChecked(false);
                fragment.enableRootView();
                break;
        }
    }

}
