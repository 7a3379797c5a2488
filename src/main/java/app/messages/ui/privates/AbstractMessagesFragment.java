/*
 * Private-message list screen shared by its subclasses. It keeps its own list of message items,
 * rebuilds that list from the model in refreshContent, and adds pages delivered to onResult at the
 * head of the list. It also runs a selection mode in which footer buttons act on the checked
 * items. For the bulk actions, onClick only checks that something is selected and opens a
 * confirmation dialog tagged with a confirm_type number; the service call is made later in
 * onDialogNegative, when that dialog reports back. Subclasses supply page loading, option-button
 * state, deletion and the message input field.
 */
package app.messages.ui.privates;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.ui.dialog.ButtonDialog;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.controller.messages.AllianceForwarder;
import app.ui.controller.messages.ArchiveForwarder;
import app.ui.controller.messages.BattleForwarder;
import app.ui.controller.messages.MessagesController;
import app.ui.controller.messages.SendMessageForwarder;
import app.ui.list.AbstractView;
import app.ui.list.BaseScrollListFragment;
import l.a.a.a.r.c.search.PlayerSearchFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.IMessagePrivateItem;
import org.pelrirel.android.v6.mvc.entity.messages.IMessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;

import app.util.BundleFactory;

/**
 * Base list view for {@link IMessagePrivateItem} items.
 * @param <E> The entity that holds the messages. Must extend the basic {@link IMessagesPrivateEntity}
 * @param <C> The controller that handles the entity
 * @param <F> The type of the listed message items.
 */
public abstract class AbstractMessagesFragment<E extends IMessagesPrivateEntity, C extends MessagesController,
        F extends IMessagePrivateItem> extends BaseScrollListFragment<E, C, F>
        implements View.OnClickListener, HoldingsController.HoldingListener {

    /**
     * Turned on by the options button, and off by the cancel button or by a refresh that leaves
     * the list empty.
     */
    public boolean selectionMode;
    /**
     * Copied from the entity's isLast() on every result and refresh, and returned unchanged by
     * isAllLoaded(), so the base list's paging treats it as the all-loaded flag.
     */
    public boolean hasMoreMessages;
    /**
     * Set only in initOptionsFooter; it stays null until that method has run.
     */
    public ViewGroup optionsFooter;
    /**
     * Items in display order, shared by every selection action: validateSelection, select-all and
     * onDialogNegative read or change the items' selected flags here. refreshContent clears and
     * refills it, and onResult inserts at index 0, which a LinkedList does in constant time.
     */
    public List<IMessagePrivateItem> messages = new LinkedList<>();
    /**
     * First visible row, saved just before a delete so that the following refresh can scroll back
     * to it; 0 means the top.
     */
    public int scrollPosition = 0;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object model, Bundle headers) {
        // The loader is detached and the entity's message is handled before the blocking check, so
        // both still happen when the result is then dropped.
        detachLoader();
        handleEntityMessage((BaseEntity) model);
        if (AbstractView.hasBlockingMessage((BaseEntity) model)) {
            return;
        }
        if (model instanceof IMessagesPrivateEntity) {
            IMessagesPrivateEntity modelEntity = (IMessagesPrivateEntity) model;
            hasMoreMessages = modelEntity.isLast();
            IMessagePrivateItem[] messages = modelEntity.getItems();
            // A null item array is ignored, and an empty one returns before reloadItems, so
            // neither changes the list or the screen.
            if (messages != null) {
                int noOfMessages = messages.length;
                if (noOfMessages == 0) {
                    return;
                }
                // Each new item is inserted at the head. A MessagesPrivateEntity page is walked
                // forward and so ends up reversed: page [a,b,c] on list [x] gives [c,b,a,x]. Other
                // entities are walked backward, which keeps page order: [a,b,c,x]. refreshContent
                // applies the same two orders.
                if (model instanceof MessagesPrivateEntity) {
                    for (int i = 0; i < noOfMessages; i++) {
                        this.messages.add(0, messages[i]);
                    }
                } else {
                    for (int i = noOfMessages - 1; i >= 0; i--) {
                        this.messages.add(0, messages[i]);
                    }
                }
                reloadItems();
            }
        } else {
            // Any result that is not a message entity is not merged; it triggers a fresh load of
            // page 1 instead.
            loadMessages(1);
        }
    }

    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        // The bundle carries the confirm_type that onClick set: 1 is mark as read, 2 is ignore, 3
        // is delete and 4 is report. A null bundle or an unknown type does nothing.
        Bundle dialogInfo = dialog.getResult();
        if (dialogInfo != null) {
            switch (dialogInfo.getInt("confirm_type")) {
                case 1: // mark as read
                    // Collects the player id of every selected item, including the user's own.
                    // There is no empty check here, but onClick ran validateSelection before the
                    // dialog opened, so at least one item was selected at that point.
                    Iterator<IMessagePrivateItem> iterator = messages.iterator();
                    List<Integer> ids = new LinkedList<>();
                    while (iterator.hasNext()) {
                        IMessagePrivateItem item = iterator.next();
                        if (item.isSelected()) {
                            ids.add(item.getPlayerId());
                        }
                    }
                    Integer[] compressIds = ids.toArray(new Integer[ids.size()]);
                    AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                            new BattleForwarder((MessagesController) controller, ((MessagesController) controller).callback))
                                    .markAsRead(1, compressIds);
                    break;
                case 2: // ignore
                    // Only selected items from other players (isMine false) are included. If the
                    // selection holds only the user's own items, no call is made.
                    iterator = messages.iterator();
                    ids = new LinkedList<>();
                    while (iterator.hasNext()) {
                        IMessagePrivateItem item = iterator.next();
                        if (item.isSelected() && !item.isMine()) {
                            ids.add(item.getPlayerId());
                        }
                    }

                    if (!ids.isEmpty()) {
                        compressIds = ids.toArray(new Integer[ids.size()]);
                        AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                                new ArchiveForwarder((MessagesController) controller, controller.callback))
                                        .ignoreMsg(compressIds);
                    }
                    break;
                case 3: // delete
                    // Saved before deleteSelected so that the refresh after the deletion keeps the
                    // user's place in the list.
                    scrollPosition = listView.getFirstVisiblePosition();
                    deleteSelected();
                    break;
                case 4: // report
                    // Report sends message ids, whereas mark as read and ignore send player ids.
                    // The user's own messages are skipped here as well.
                    iterator = messages.iterator();
                    ids = new LinkedList<>();
                    while (iterator.hasNext()) {
                        IMessagePrivateItem item = iterator.next();
                        if (item.isSelected() && !item.isMine()) {
                            ids.add(item.getMessageId());
                        }
                    }
                    if (!ids.isEmpty()) {
                        compressIds = ids.toArray(new Integer[ids.size()]);
                        AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                                new AllianceForwarder((MessagesController) controller, controller.callback))
                                        .reportMsg(compressIds);
                    }
                    break;
            }
        }
    }

    @Override
    public void initUi(View content) {
        // The base UI is initialised first; then this fragment registers as the controller's
        // updateListener.
        super.initUi(content);
        ((MessagesController) controller).updateListener = this;
    }

    @Override
    public void refreshContent() {
        // Rebuilds the list from scratch on each refresh, so items that onResult added earlier are
        // replaced by the model's current items.
        hasMoreMessages = ((IMessagesPrivateEntity) model).isLast();
        messages.clear();
        IMessagePrivateItem[] _messages = ((IMessagesPrivateEntity) model).getItems();
        if (_messages != null) {
            if (model instanceof MessagesPrivateEntity) {
                for (IMessagePrivateItem message : _messages) {
                    messages.add(0, message); // Change the order of the messages.
                }
            } else {
                Collections.addAll(messages, _messages);
            }
        }
        // A non-empty list scrolls back to the saved row. An empty list leaves selection mode, so
        // the option buttons are not left active with nothing to select.
        if (!messages.isEmpty()) {
            scrollToPositionDelayed(scrollPosition);
        } else {
            selectionMode = false;
        }
        // refresh options buttons after the base refresh
        super.refreshContent();
        // Must run after super.refreshContent so that the buttons match the state the base refresh
        // produced.
        refreshOptionsButtons();
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        switch (v.getId()) {
            // Both the name field and the search button open PlayerSearchFragment with arg_from 7,
            // through the controller's callback. requireNonNull throws if there is no controller.
            case R.id.msg_search_player_name:
            case R.id.msg_search_btn:
                MessagesController messagesController = (MessagesController) controller;
                Objects.requireNonNull(messagesController);
                Bundle bundle = new Bundle();
                bundle.putInt("arg_from", 7);
                ScreenRequest searchScreen = new ScreenRequest<>(PlayerSearchFragment.class, null, bundle);
                messagesController.callback.onResult(searchScreen);
                break;
            case R.id.msg_options_btn:
                // Enters selection mode, redraws the rows, updates the buttons and then calls
                // returnToDispatcher.
                selectionMode = true;
                reloadItems();
                refreshOptionsButtons();
                returnToDispatcher();
                break;
            case R.id.msg_delete_btn:
                // validateSelection returns true when nothing is selected and has already shown
                // the error, so the click stops here without a dialog.
                if (validateSelection()) {
                    return;
                }
                bundle = BundleFactory.createBundle("confirm_type", 3);
                showConfirmationDialog(getStringRes(R.string.messages_private_delete_confirm), bundle);
                break;
            case R.id.msg_ignore_btn:
                if (validateSelection()) {
                    return;
                }
                bundle = BundleFactory.createBundle("confirm_type", 2);
                showConfirmationDialog(getStringRes(R.string.messages_private_ignore_confirm), bundle);
                break;
            // Leaves selection mode but keeps each item's selected flag, so earlier checks are
            // still set the next time options is pressed.
            case R.id.msg_cancel_btn:
                selectionMode = false;
                reloadItems();
                refreshOptionsButtons();
                break;
            case R.id.msg_select_all_btn:
                // Selects every item, the user's own included. Only the rows are redrawn; the
                // buttons are not refreshed.
                for (IMessagePrivateItem itemPrivate : messages) {
                    itemPrivate.setSelected(true);
                }
                reloadItems();
                break;
            case R.id.msg_mark_as_read_btn:
                if (validateSelection()) {
                    return;
                }

                bundle = BundleFactory.createBundle("confirm_type", 1);
                showConfirmationDialog(getStringRes(R.string.messages_private_mark_as_read_confirm), bundle);
                break;
            case R.id.msg_report_btn:
                if (validateSelection()) {
                    return;
                }

                bundle = BundleFactory.createBundle("confirm_type", 4);
                showConfirmationDialog(getStringRes(R.string.messages_private_report_confirm), bundle);
                break;
            case R.id.msg_send_btn:
                // params must hold userId, otherwise an IllegalArgumentException is thrown; its
                // value is passed as the first argument to sendMessage.
                if (params == null || !params.containsKey("userId")) {
                    throw new IllegalArgumentException("Missing param");
                }
                int fromId = params.getInt("userId");
                TextView messageEditText = getMessageInput();
                String message = messageEditText.getText().toString();
                AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                        new SendMessageForwarder((MessagesController) controller, ((MessagesController) controller).callback))
                                .sendMessage(fromId, message);
                // The input is cleared as soon as the request has been created, without waiting
                // for its result.
                messageEditText.setText("");
                break;
        }
    }

    /**
     * The base returns null. Because the send branch of onClick reads its text, any subclass whose
     * layout has msg_send_btn must override this.
     */
    public TextView getMessageInput() {
        return null;
    }

    @Override
    public boolean isAllLoaded() {
        // Returns the flag copied from isLast(); see the field.
        return hasMoreMessages;
    }

    @Override
    public int getPageSize() {
        // Fixed page size of 10 items, used by the base list's paging.
        return 10;
    }

    /**
     * footerLayout must contain all five ids, or the setOnClickListener calls throw. Only
     * select-all, ignore, delete and cancel are wired here; any other buttons must be wired
     * elsewhere to reach onClick.
     */
    public void initOptionsFooter(ViewGroup footerLayout) {
        optionsFooter = (ViewGroup) footerLayout.findViewById(R.id.msg_options_footer_layout);
        Button selectAllBtn = (Button) footerLayout.findViewById(R.id.msg_select_all_btn);
        selectAllBtn.setOnClickListener(this);
        Button ignoreBtn = (Button) footerLayout.findViewById(R.id.msg_ignore_btn);
        ignoreBtn.setOnClickListener(this);
        Button deleteBtn = (Button) footerLayout.findViewById(R.id.msg_delete_btn);
        deleteBtn.setOnClickListener(this);
        Button cancelButton = (Button) footerLayout.findViewById(R.id.msg_cancel_btn);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Pages start at 1; onResult calls this with 1 to reload from the start.
     */
    public abstract void loadMessages(int page);

    public abstract void refreshOptionsButtons();

    // Iterates the list to see if there is a selection and informs the user if there is none.
    public final boolean validateSelection() {
        boolean hasItemsSelected = false;
        for (IMessagePrivateItem itemPrivate : messages) {
            if (itemPrivate.isSelected()) {
                hasItemsSelected = true;
                break;
            }
        }
        // The result is inverted: true means nothing is selected and the error dialog is showing,
        // so callers return on true.
        if (!hasItemsSelected) {
            showErrorDialogWithCallback(
                    getStringRes(R.string.messages_private_options_no_message_selected),
                    null);
            return true;
        }
        return false;
    }

    /**
     * Called after the delete confirmation, once scrollPosition has been saved.
     */
    public abstract void deleteSelected();

}
