/*
 * Shows the notebook entries as a list that loads more pages on scroll, with an options mode for
 * deleting several entries at once. Service results arrive in onResult and are appended to
 * notebookItems, and the base list fragment redraws rows through loadItems and bindItemView.
 * notebookItems is shared with NotebookListClickListener, which reads and removes the checked
 * entries. Each row's checkbox writes its state back into the matching item through
 * onCheckedChanged, using the row index stored as its tag. addItems needs notebookItems, which is
 * created in initUi, and optionsButton, which is set in onListViewReady.
 */
package app.notebook.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.ui.list.BaseScrollListFragment;
import app.presenter.callbacks.MessagesHomeCallback;
import app.presenter.callbacks.NotebookBundleCallback;
import app.presenter.callbacks.NotebookScreenOwner;
import app.presenter.callbacks.OwnerRelayCallbackD;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity.ItemsItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;

public class NotebookListFragment extends BaseScrollListFragment implements CompoundButton.OnCheckedChangeListener, HoldingsController.HoldingListener {

    /**
     * Set from the entity's isLast flag and returned by isAllLoaded.
     */
    public boolean hasMore;
    public ViewGroup mainView;
    public ViewGroup optionsView;
    public List<ItemsItem> notebookItems;
    public ImageView optionsButton;
    public AbstractView<NotebookListEntity, NotebookScreenOwner>.ViewClickListener clickListener = new NotebookListClickListener(this);
    /**
     * Number of entries per page, reported to the base class through getPageSize.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
	}

    @Override
    public int getCurrentPage() {
		return 1;
	}

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        // The loader is detached before any branch, so it is cleared even when the result is null
        // or of another type.
        detachLoader();
        if (result != null) {
            // A MessageEntity is handled as a message and adds no items. A NotebookListEntity
            // appends its items to the ones already held, which is how scroll-loaded pages build
            // up. Either non-null case ends with a reload.
            if (result instanceof MessageEntity) {
                handleEntityMessage((MessageEntity) result);
            } else if (result instanceof NotebookListEntity) {
                NotebookListEntity model = (NotebookListEntity) result;
                hasMore = model.isLast();
                addItems(model.getItems());
            }
            reloadItems();
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void dismissView() {
        // Dismissing this screen starts a load of the messages home data through the controller's
        // callback.
        AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class,
                new MessagesHomeCallback((NotebookScreenOwner) controller, ((NotebookScreenOwner) controller).callback)
        ).load();
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.notebook_list_footer;
    }

    @Override
    public void initUi(View view) {
        // Set ahead of super.initUi, so the base setup already runs with scroll loading enabled.
        scrollLoadEnabled = true;
        super.initUi(view);
        ((NotebookScreenOwner) controller).updateListener = this;
        notebookItems = new ArrayList<>();
    }

    @Override
    public void refreshContent() {
        // Refresh rebuilds the list from the current model instead of appending, so any pages
        // gathered by scrolling are replaced by the model's items.
        notebookItems.clear();
        addItems(((NotebookListEntity) model).getItems());
        hasMore = ((NotebookListEntity) model).isLast();
        super.refreshContent();
    }

    @Override
    public void onItemSelected(View view, int index, Object tag) {
        ItemsItem item = (ItemsItem) tag;
        int noteId = item.getId();
        // params is created only if it is missing. The title and note_id put here are what
        // NotebookNoteFragment reads to start in view mode with that title.
        if (params == null) {
            params = new Bundle();
        }
        params.putString("title", item.getTitle());
        params.putInt("note_id", noteId);
        // NotebookBundleCallback is given params, so the note fetched by id arrives together with
        // the title and note_id.
        AsyncServiceFactory.createAsyncService(
                NotebookAsyncService.class, new NotebookBundleCallback(
                        (NotebookScreenOwner) controller,
                        ((NotebookScreenOwner) controller).callback, params)
        ).open(noteId);
    }

    @Override
    public String getEmptyText() {
        return getStringRes(R.string.notebook_empty);
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.list_item_messages_private;
    }

    @Override
    public Object[] loadItems() {
        // Returns an array copy of the current entries for the adapter.
        return notebookItems.toArray(new ItemsItem[notebookItems.size()]);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.notebook_title);
    }

    @Override
    public void bindItemView(View view, int index, Object tag) {
        ItemsItem item = (ItemsItem) tag;

        ImageView dot = (ImageView) view.findViewById(R.id.msg_unread_msg_dot);
        dot.setVisibility(View.GONE);

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.msg_options_check_box);
        checkBox.setOnCheckedChangeListener(this);
        // The tag is set before setChecked, so the listener call that setChecked can fire on a
        // recycled row writes the item's own value back to this row's index rather than the row's
        // earlier one.
        checkBox.setTag(index);
        checkBox.setChecked(item.isChecked());
        // Checkboxes show only in options mode. The arrow at the end of the row does the reverse.
        if (optionsView.getVisibility() == View.VISIBLE) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        TextView title = (TextView) view.findViewById(R.id.msg_player_name);
        title.setText(item.getTitle());
        TextView time = (TextView) view.findViewById(R.id.msg_time);
        time.setText(item.getTime());

        ImageView imageView = (ImageView) view.findViewById(R.id.list_item_arrow);
        if (optionsView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListViewReady(View view) {
        mainView = (ViewGroup) view.findViewById(R.id.main_view);
        optionsView = (ViewGroup) view.findViewById(R.id.options_view);
        optionsView.setVisibility(View.GONE);
        optionsButton = (ImageView) view.findViewById(R.id.options);
        optionsButton.setOnClickListener(clickListener);
        EditText writeNote = (EditText) view.findViewById(R.id.write_note);
        writeNote.setOnClickListener(clickListener);
        Button writeNoteButton = (Button) view.findViewById(R.id.write_note_button);
        writeNoteButton.setOnClickListener(clickListener);
        Button selectAll = (Button) view.findViewById(R.id.select_all);
        selectAll.setOnClickListener(clickListener);
        Button delete = (Button) view.findViewById(R.id.delete);
        delete.setOnClickListener(clickListener);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(clickListener);
    }

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		int tag = (Integer) view.getTag();
		// Rows can still carry indexes from before a delete shrank the list, so indexes past the
		// end are ignored.
		if (tag < notebookItems.size()) {
			notebookItems.get(tag).setChecked(isChecked);
		} 
	}

	@Override
	public boolean isAllLoaded() {
		return hasMore;
	}

    @Override
    public void loadPage(int pageNumber) {
        // Requests the given page from the notebook service, using the controller and its
        // callback.
        AsyncServiceFactory.createAsyncService(
                NotebookAsyncService.class, new OwnerRelayCallbackD(
                        (NotebookScreenOwner) controller, ((NotebookScreenOwner) controller).callback)
        ).loadPage(pageNumber);
    }

    public final void setAllChecked(boolean checked) {
        for (ItemsItem item : notebookItems) {
            item.setChecked(checked);
        }
        // Redraws the rows so every checkbox shows the new state.
        adapter.notifyDataSetChanged();
        enableRootView();
    }

    public final void addItems(ItemsItem[] items) {
        // A null array hides the options button, leaving no selection mode to enter. Any non-null
        // array shows it, even an empty one.
        if (items != null) {
	        notebookItems.addAll(Arrays.asList(items));
	        optionsButton.setVisibility(View.VISIBLE);
        } else {
        	optionsButton.setVisibility(View.GONE);
        }
    }

}
