/*
 * Lists the system message categories, opens one on tap, and offers an edit mode for marking
 * chosen entries as read. applyParams loads the list, onItemSelected opens a category's first
 * page, and onResult reloads the items after a non-blocking reply. Bound row views are tracked in
 * selectedViews. checkedCount, kept by each row's CheckedChangeListener, drives the select-all
 * label and whether mark-as-read asks for confirmation. The confirmation's negative callback
 * collects the checked ids, hides their unread dots, leaves edit mode and sends markAsRead; edit,
 * cancel and select-all toggle arrows and boxes on every tracked row.
 */
package app.messages.system.category;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity.ItemsItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;

import app.presenter.handlers.MessageCategoryCallback;
import app.presenter.handlers.MessagesCategoryOwner;
import app.presenter.handlers.MessagesRelayCallback;
import app.presenter.handlers.SystemMessagesCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import app.ui.list.BaseListFragment;

public class MessagesSystemFragment extends BaseListFragment implements android.view.View.OnClickListener, HoldingsController.HoldingListener {

    public Button markAsReadButton;
    public Button selectAllButton;
    public Button editButton;
    public Button cancelButton;
    public LinearLayout editLayout;
    /**
     * Number of checked row boxes, moved only by CheckedChangeListener. setChecked fires that
     * listener just when a box's state actually changes, so bulk checks and unchecks keep this
     * count in step.
     */
    public int checkedCount = 0;

    /**
     * Every row view bound since the last mark-as-read, in first-bind order. After it is cleared,
     * rows already on screen stay untracked until they are bound again.
     */
    public Set<View> selectedViews = new LinkedHashSet<View>();
    /**
     * Filled only inside onDialogNegative and cleared once the request is sent.
     */
    public List<Integer> selectedIds = new LinkedList<Integer>();

    public MessagesSystemFragment() {
        baseFooterLayout = R.layout.system_msg_edit_footer;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle requestConfig) {
        // Detaching first keeps every path, including the blocking return, free of the loader. Any
        // non-blocking reply reloads the list, whatever its type.
        detachLoader();
        BaseEntity baseEntity = (BaseEntity) result;
        handleEntityMessage(baseEntity);
        boolean hasBlockingMsg = AbstractView.hasBlockingMessage(baseEntity);
        if (hasBlockingMsg) {
            return;
        }
        reloadItems();
    }

    // marks the checked messages as read
    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        // Each box's tag is the row's item id set in bindItemView. The unread dot is hidden at
        // once, before any reply arrives.
        for (View view : selectedViews) {
            View checkboxView = view.findViewById(R.id.msg_options_check_box);
            CheckBox checkBox = (CheckBox) checkboxView;
            if (checkBox.isChecked()) {
                Integer itemId = (Integer) checkBox.getTag();
                selectedIds.add(itemId);
                View newView = view.findViewById(R.id.msg_unread_msg_dot);
                ImageView imageView = (ImageView) newView;
                imageView.setVisibility(View.GONE);
            }
        }
        editButton.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        // Unchecks every tracked box; each box that was checked lowers checkedCount through its
        // listener.
        setItemControls(View.VISIBLE, View.GONE, false);
        int selectedIdsCount = selectedIds.size();
        // Ids follow selectedViews' first-bind order, not list position.
        Integer[] array = selectedIds.toArray(new Integer[selectedIdsCount]);
        MessagesCategoryOwner presenter = (MessagesCategoryOwner) controller;
        MessagesSystemAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                MessagesSystemAsyncService.class, new MessagesRelayCallback(presenter, presenter.callback));
        asyncService.markAsRead(2, array);
        // Clearing drops the visible rows from tracking; bindItemView re-adds each one, with
        // first-bind setup, the next time it is bound.
        selectedIds.clear();
        selectedViews.clear();
        selectAllButton.setText(getStringRes(R.string.msg_select_all));
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        MessagesCategoryOwner presenter = (MessagesCategoryOwner) controller;
        presenter.updateListener = this;
        editButton = (Button) view.findViewById(R.id.msg_edit_btn);
        editButton.setOnClickListener(this);
        editLayout = (LinearLayout) view.findViewById(R.id.edit_layout);
        selectAllButton = (Button) editLayout.findViewById(R.id.msg_select_all_btn);
        selectAllButton.setOnClickListener(this);
        markAsReadButton = (Button) editLayout.findViewById(R.id.msg_mark_as_read_btn);
        markAsReadButton.setOnClickListener(this);
        cancelButton = (Button) editLayout.findViewById(R.id.msg_cancel_btn);
        cancelButton.setOnClickListener(this);
        // Edit mode starts off; bindItemView reads this visibility to set each new row's box and
        // arrow.
        editLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(View view, int position, Object dataItem) {
        ItemsItem itemsItem = (MessagesSystemEntity.ItemsItem) dataItem;
        disableLayout();
        MessagesCategoryOwner presenter = (MessagesCategoryOwner) controller;
        int itemsItemId = itemsItem.getId();
        int[] pageFirst = MessagesSystemAsyncService.PAGE_FIRST;
        MessagesSystemAsyncService service = AsyncServiceFactory.createAsyncService(
                MessagesSystemAsyncService.class,
                new MessageCategoryCallback(presenter, presenter.callback, pageFirst, itemsItemId));
        // PAGE_FIRST is an array. Its element 0 is the page number sent here, and the same array
        // also goes to the callback along with the item id.
        int pageNumber = pageFirst[0];
        service.openSystemCategoryMessages(itemsItemId, pageNumber);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.messages_home_system);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        MessagesCategoryOwner presenter = (MessagesCategoryOwner) controller;
        MessagesSystemAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                MessagesSystemAsyncService.class, new SystemMessagesCallback(presenter, presenter.callback));
        asyncService.loadSystemMessages();
    }

    @Override
    public MessagesSystemEntity.ItemsItem[] loadItems() {
        // With no model an empty array is returned; otherwise the entity's items are returned as
        // they are, possibly null, which is why callers check for null.
        return model == null ? new ItemsItem[0] : ((MessagesSystemEntity) model).getItems();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_messages_private;
    }

    @Override
    public void bindItemView(View view, int position, Object dataItem) {
        final ItemsItem itemsItem = (MessagesSystemEntity.ItemsItem) dataItem;
        // first binding of this view: set up its check box once
        if (!selectedViews.contains(view)) {
            selectedViews.add(view);
            View first = view.findViewById(R.id.msg_player_msg);
            TextView textView = (TextView) first;
            textView.setVisibility(View.GONE);
            first = view.findViewById(R.id.msg_options_check_box);
            CheckBox checkBox = (CheckBox) first;
            // A newly tracked row follows the current mode: in edit mode its box shows and its
            // arrow hides.
            boolean editing = editLayout.getVisibility() == View.VISIBLE;
            checkBox.setVisibility(editing ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.list_item_arrow).setVisibility(editing ? View.GONE : View.VISIBLE);
            int itemsItemId = itemsItem.getId();
            checkBox.setTag(itemsItemId);
            // Each tracked row gets its own listener, and all of them update this fragment's
            // shared checkedCount.
            CheckedChangeListener listener = new CheckedChangeListener(this);
            checkBox.setOnCheckedChangeListener(listener);
            updateNameAndTime(view, itemsItem);
            updateDot(view, itemsItem);
            itemsItemId = itemsItem.getId();
            view.setTag(itemsItemId);
        } else {
            updateDot(view, itemsItem);
            updateNameAndTime(view, itemsItem);
            int itemsItemId = itemsItem.getId();
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.msg_options_check_box);
            // A reused row now showing a different id is unchecked, so a check does not carry over
            // to another message. If it was checked, its listener also lowers checkedCount.
            if (!Integer.valueOf(itemsItemId).equals(checkBox.getTag())) {
                checkBox.setChecked(false);
            }
            checkBox.setTag(itemsItemId);
            view.setTag(itemsItemId);
        }
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        int viewId = v.getId();
        switch (viewId) {
            case R.id.msg_edit_btn:
                editButton.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                setItemControls(View.GONE, View.VISIBLE, false);
                break;
            case R.id.msg_select_all_btn:
                int selectedViewsLength;
                if (loadItems() == null) {
                    selectedViewsLength = 0;
                } else {
                    Object items = loadItems();
                    selectedViewsLength = ((ItemsItem[]) items).length;
                }

                // When the checked count equals the bound row count the button unchecks all,
                // otherwise it checks all; with zero rows and zero checked it unchecks.
                if (selectedViews.size() == checkedCount) {
                    setItemControls(View.GONE, View.VISIBLE, false);
                    selectAllButton.setText(getStringRes(R.string.msg_select_all));
                } else {
                    // Checking all fires the listener for each box that changes, so checkedCount
                    // rises by the number of boxes that were unchecked.
                    setItemControls(View.GONE, View.VISIBLE, true);
                    selectAllButton.setText(getStringRes(R.string.msg_deselect_all));
                }
                break;
            case R.id.msg_cancel_btn:
                editButton.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                setItemControls(View.VISIBLE, View.GONE, false);
                break;
            case R.id.msg_mark_as_read_btn:
                // Confirmation is asked only when at least one box is counted as checked; the
                // follow-up runs in onDialogNegative.
                if (checkedCount > 0) {
                    String message = getStringRes(R.string.messages_private_mark_as_read_confirm);
                    showConfirmationDialog(message, null);
                }
                break;
        }
    }

    public final void updateDot(View view, ItemsItem itemsItem) {
        View fabsView = view.findViewById(R.id.msg_unread_msg_dot);
        ImageView imageView = (ImageView) fabsView;
        boolean read = itemsItem.isRead();
        if (read) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateNameAndTime(View view, ItemsItem itemsItem) {
        View titleTextView = view.findViewById(R.id.msg_player_name);
        TextView textView = (TextView) titleTextView;
        String type = itemsItem.getType();
        // The name slot shows the item's type string.
        textView.setText(type);
        View timeTextView = view.findViewById(R.id.msg_time);
        TextView textTime = (TextView) timeTextView;
        String time = itemsItem.getTime();
        textTime.setText(time);
    }

    public final void setItemControls(int arrowVisibility, int checkBoxVisibility, boolean checkValue) {
        // Applies to every tracked row, including rows no longer on screen that are still in
        // selectedViews.
        for (View view : selectedViews) {
            View arrow = view.findViewById(R.id.list_item_arrow);
            ImageView arrowImageView = (ImageView) arrow;
            arrowImageView.setVisibility(arrowVisibility);

            View box = view.findViewById(R.id.msg_options_check_box);
            CheckBox checkBox = (CheckBox) box;
            checkBox.setVisibility(checkBoxVisibility);
            checkBox.setChecked(checkValue);
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

}
