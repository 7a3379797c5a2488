/*
 * Carries a chat tab view so RankingPlayerDialog's report action can reach that view's chat
 * controller.
 */
package client.game.android.core.mvc.view.chat;

import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;

public class ChatTabRef implements RankingPlayerDialog.PlayerDialogListener {

    public final ChatTabView chatView;

    public ChatTabRef(ChatTabView chatTabView) {
        chatView = chatTabView;
    }
}
