/*
 * Posts the typed message when the send button is clicked. The click sound always plays and empty
 * input stops there; otherwise the text goes to the controller, the box is cleared and the
 * fragment returns to its dispatcher.
 */
package app.ui.tribune;

import android.view.View;

import app.messages.TribuneActions;

public class MessageSendListener implements View.OnClickListener {
    public final TribuneBaseFragment fragment;

    public MessageSendListener(TribuneBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        String text = fragment.messageInput.getText().toString();
        if (text == null || text.equals(""))
            return;
        ((TribuneActions) fragment.controller).sendText(text);
        fragment.messageInput.setText("");
        fragment.returnToDispatcher();
    }
}
