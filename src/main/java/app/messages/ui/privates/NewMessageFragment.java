/*
 * Screen for writing a new private message to one player. params must carry userId and userName.
 * The footer holds the text area, a 500-character countdown and a send button that is enabled only
 * while the text is non-empty. Sending goes through MessagesPrivateAsyncService with a
 * SendMessageForwarder, and a non-blocking result opens the conversation with that user at page 1.
 * dismissView sets skip_view before dismissing.
 */
package app.messages.ui.privates;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.controller.messages.MessagesController;
import app.ui.controller.messages.SendMessageForwarder;
import app.ui.list.AbstractView;
import app.ui.helpers.ScreenUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;

public class NewMessageFragment extends AbstractView<Serializable, MessagesController>
        implements View.OnClickListener, HoldingsController.HoldingListener {

    public EditText messageText;
    public TextView charCounter;
    public TextView recipientName;
    public Button sendButton;

    public NewMessageFragment() {
        // Set in the constructor so the footer layout id is in place before the base view inflates
        // its footer.
        baseFooterLayout = R.layout.component_messages_new_message_footer;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object model, Bundle headers) {
        detachLoader();
        showPendingMessages();
        // A blocking message stops here, so the conversation is not opened.
        if (hasBlockingMessage((BaseEntity) model)) {
            return;
        }
        if (params == null || !params.containsKey("userId")) {
            throw new IllegalArgumentException("Missing params");
        }
        int id = params.getInt("userId");
        // Opens page 1 of the conversation with the same userId the message was sent to.
        controller.openConversation(id, 1);
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup root) {
        super.setupFooter(inflater, root);
        messageText = (EditText) root.findViewById(R.id.new_message_text_area);
        // Long-click on the text area is turned off in every density bucket except 3.
        if (ScreenUtils.getDensityBucket() != 3) {
            messageText.setLongClickable(false);
        }
        charCounter = (TextView) root.findViewById(R.id.new_message_left_chars);
        messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts down from 500 and clamps at 0: 480 characters shows 20/500, and 520 shows
                // 0/500. The counter does not limit what can be typed.
                int charsLeft = 500 - s.length();
                if (charsLeft < 0) {
                    charsLeft = 0;
                }
                String leftCharsText = charsLeft + "/500";
                charCounter.setText(leftCharsText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button enabled only while there is text, so an empty message
                // cannot be sent from this button.
                if (s.length() > 0) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }
        });

        // Assigned after the watcher is attached; the watcher reads this field only when the text
        // changes, which happens after setup.
        sendButton = (Button) root.findViewById(R.id.new_message_btn_send);
        sendButton.setOnClickListener(this);
        // Starts disabled because the text area starts empty.
        sendButton.setEnabled(false);
    }

    @Override
    public void dismissView() {
        if (params == null) {
            params = new Bundle();
        }
        // Sets skip_view before the base dismissal; applyParams reacts to this flag, as its
        // comment explains.
        params.putBoolean("skip_view", true);
        super.dismissView();
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        if (v.getId() == R.id.new_message_btn_send) {
            String message = messageText.getText().toString();
            // Like the compose screen as a whole, sending needs userId in params and throws
            // IllegalArgumentException without it.
            if (params == null || !params.containsKey("userId")) {
                throw new IllegalArgumentException("Missing params");
            }
            int userId = params.getInt("userId");
            AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                    new SendMessageForwarder(controller, controller.callback)).sendMessage(userId, message);
        }
    }

    @Override
    public boolean canGoBack() {
        // Returns false for canGoBack.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_new_message;
    }

    @Override
    public void initUi(View content) {
        // Registers for the controller's updates before looking up the recipient label that
        // refreshContent fills.
        controller.updateListener = this;
        recipientName = (TextView) content.findViewById(R.id.new_msg_player_name);
    }

    @Override
    public void refreshContent() {
        // Requires userName in params; without it, every refresh throws IllegalArgumentException.
        if (params != null && params.containsKey("userName")) {
            String userName = params.getString("userName");
            recipientName.setText(userName);
        } else {
            throw new IllegalArgumentException("Missing params");
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.messages_private_new_messages_title);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Coming back with skip_view (from the conversation opened after a send) dismisses this
        // view too. The flag is removed first, so the same bundle does not dismiss it twice.
        if (params != null && params.containsKey("skip_view")) {
            params.remove("skip_view");
            dismissView();
        }
    }
}
