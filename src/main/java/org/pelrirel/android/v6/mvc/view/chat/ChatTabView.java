/*
 * Shows the newest lines of one chat channel and sends new ones. initUi builds a bottom-stacked
 * list and then calls subscribe, which attaches this fragment as a ChildEventListener to a store
 * query for the channel's last MESSAGE_COUNT children. onChildAdded appends each decoded Message
 * and scrolls down, and onChildRemoved drops its equal copy. Sending goes through
 * controller.sendMessage rather than the store. A tap on a line loads the player dialog, and
 * onResult shows it. chatQuery is the shared subscription, and both subscribe and onDestroyView
 * detach it before dropping it.
 */
package org.pelrirel.android.v6.mvc.view.chat;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.ui.controller.ViewController;

import app.game.client.core.mvc.controller.alliance.treasury.diamonds.OpenPlayerCallback;
import client.game.android.core.mvc.controller.chat.ChatController;
import client.game.android.core.mvc.view.chat.ChatTabRef;
import client.game.android.core.mvc.view.chat.RankingPlayerDialog;

import l.a.a.a.r.a.callbacks.RankingHost;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import tabs.BaseTabFragment;

/**
 * One tab of the chat screen: the last messages of the world (1), alliance (2) or officers (3)
 * chat, read from the realtime chat store, and a field to write to it through the game server.
 */
public class ChatTabView extends BaseTabFragment<BaseEntity, ChatController>
        implements ChildEventListener, View.OnClickListener, HoldingsController.HoldingListener {

    /**
     * How many of the newest messages the tab shows.
     */
    public static final int MESSAGE_COUNT = 50;

    /**
     * getChatKey reads this value and onClick sends it as the channel; any value other than 2 or 3
     * uses the first key. Set it before initUi, which subscribes with whatever value it holds
     * then.
     */
    public int chatType = 1;
    public RecyclerView recyclerView;
    public MessagesAdapter adapter;
    public EditText input;
    /**
     * The live subscription. It is null before subscribe, after onDestroyView, and when the chat
     * key is null or empty.
     */
    public Query chatQuery;

    /**
     * One chat message as the chat store keeps it.
     */
    public static class Message implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * snapshot.getValue(Message.class) fills these through the getter and setter names, which
         * match the store's child keys; renaming one leaves that value at its default.
         */
        private int userId;
        private String userName;
        private String text;
        private long timestamp;

        /**
         * The store's decoder builds a Message through this no-argument constructor and then sets
         * its fields.
         */
        public Message() {
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Compares all four fields. onChildRemoved finds the line to drop with indexOf, which uses
         * this method, so two identical messages both match and the first one is removed.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Message)) {
                return false;
            }
            Message message = (Message) other;
            return userId == message.userId && timestamp == message.timestamp
                    && (userName == null ? message.userName == null : userName.equals(message.userName))
                    && (text == null ? message.text == null : text.equals(message.text));
        }

        @Override
        public int hashCode() {
            int result = userId;
            // Folds the 64-bit time into 32 bits: a timestamp of 2^32 + 5 gives 1 XOR 5 = 4.
            // Leaving userName out still agrees with equals.
            result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
            result = 31 * result + (text != null ? text.hashCode() : 0);
            return result;
        }
    }

    /**
     * The message as one line: the sender's name in bold, a colon, then the text.
     */
    public static SpannableStringBuilder buildMessageText(Message message, Resources resources) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null name gives an empty bold span and a line that starts with the colon; a null text
        // ends the line after ": ".
        String name = message.getUserName() != null ? message.getUserName() : "";
        builder.append(name);
        // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading onto text appended later. For the name
        // Ann and the text hi, the result is "Ann: hi" with only the first three characters bold.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(": ");
        if (message.getText() != null) {
            builder.append(message.getText());
        }
        return builder;
    }

    /**
     * Returns the same result as buildMessageText, and so does formatMessage.
     */
    public static SpannableStringBuilder buildSpannable(Message message, Resources resources) {
        return buildMessageText(message, resources);
    }

    public static SpannableStringBuilder formatMessage(Message message, Resources resources) {
        return buildMessageText(message, resources);
    }

    public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Only the chat store callbacks fill this list, and each list index equals the adapter
         * position.
         */
        public final List<Message> messages = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = holder.itemView.findViewById(R.id.chat_message_text);
            // The text and the click listener are set again on every bind, so a recycled row shows
            // and opens the message now at its position.
            final Message message = messages.get(position);
            textView.setText(buildMessageText(message, holder.itemView.getResources()));
            // A tap on the line opens its player's dialog, from which he can be reported.
            textView.setOnClickListener(v -> openPlayer(message.getUserId()));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_chat_tab;
    }

    @Override
    public void initUi(View view) {
        recyclerView = view.findViewById(R.id.chat_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        // New rows fill from the bottom, so a short chat sits next to the input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessagesAdapter();
        recyclerView.setAdapter(adapter);
        input = view.findViewById(R.id.chat_input);
        view.findViewById(R.id.chat_send).setOnClickListener(this);
        // Registers this tab as the controller's update listener; this is skipped when no
        // controller is attached.
        if (controller != null) {
            controller.setUpdateListener(this);
        }
        // Must come after the adapter is created, because onChildAdded ignores messages while
        // adapter is null.
        subscribe();
    }

    /**
     * The chat store key of this tab's chat; null when the player has no such chat.
     */
    public String getChatKey() {
        switch (chatType) {
            case 2:
                return AppUtils.extraTwo;
            case 3:
                return AppUtils.extraThree;
            default:
                return AppUtils.extraOne;
        }
    }

    public void subscribe() {
        String key = getChatKey();
        // Detaches the previous query first, so a second call to subscribe does not leave two
        // listeners that each add every message.
        if (chatQuery != null) {
            chatQuery.removeEventListener(this);
            chatQuery = null;
        }
        if (key != null && !key.equals("")) {
            // Asks for the last MESSAGE_COUNT children by timestamp. The listener gets
            // onChildAdded for each existing child and then for each new one, and onChildRemoved
            // when a newer message pushes the oldest out of the window.
            chatQuery = SessionUtils.getDatabaseReference(key).limitToLast(MESSAGE_COUNT).orderByChild("timestamp");
            chatQuery.addChildEventListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches before the view is destroyed, so no store callback reaches the adapter
        // afterwards.
        if (chatQuery != null) {
            chatQuery.removeEventListener(this);
            chatQuery = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        // getValue maps the snapshot onto a Message through its setters; a null result for an
        // empty snapshot is skipped.
        Message message = snapshot.getValue(Message.class);
        if (message != null && adapter != null) {
            adapter.messages.add(message);
            // With 3 lines already shown, the new line is inserted at position 3.
            adapter.notifyItemInserted(adapter.messages.size() - 1);
            scrollToLast();
        }
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        Message message = snapshot.getValue(Message.class);
        if (message != null && adapter != null) {
            // Matches by content through Message.equals, not by store key, and removes only the
            // first equal line.
            int index = adapter.messages.indexOf(message);
            if (index >= 0) {
                adapter.messages.remove(index);
                adapter.notifyItemRemoved(index);
            }
        }
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    public void scrollToLast() {
        // Does nothing before initUi or while the list is empty; with 50 lines it scrolls to
        // position 49.
        if (recyclerView != null && adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * The host screen finished its opening animation; the newest message is brought into view.
     */
    public void onHostAnimationEnd() {
        scrollToLast();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.chat_send && input != null && controller != null) {
            // The text is trimmed, so input of only spaces sends nothing and stays in the field.
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                controller.sendMessage(chatType, text);
                // The field is cleared only after the text has been handed to the controller.
                input.setText("");
            }
        }
    }

    /**
     * Loads the player's dialog; its answer comes back to onResult with his id.
     */
    public void openPlayer(int userId) {
        // The callback is built from the controller and its callback, so a controller must be
        // attached by the time a line is tapped.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new OpenPlayerCallback(controller, controller.callback, userId)).openPlayer(userId);
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // A player dialog entity opens the dialog, any other BaseEntity goes to
        // handleEntityMessage, and all other results are ignored.
        if (result instanceof RankingPlayersDialogEntity) {
            RankingHost host = AppUtils.createDialogController(RankingPlayerDialog.class);
            // The dialog's host shares this tab's controller callback.
            host.callback = controller.callback;
            RankingPlayerDialog dialog = AppUtils.createModelFragment(RankingPlayerDialog.class,
                    (RankingPlayersDialogEntity) result, host, params, null);
            // The chat view goes with the dialog, so a report reaches this chat's controller.
            dialog.playerDialogListener = new ChatTabRef(this);
            dialog.show(getFragmentManager(), "playerDialog");
        } else if (result instanceof BaseEntity) {
            handleEntityMessage((BaseEntity) result);
        }
    }

    @Override
    public void refreshContent() {
    }

    /**
     * The chat gets no model from the server (its lines come from the chat store), so it shows at once.
     */
    @Override
    public int getDefaultVisibility() {
        return View.VISIBLE;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
