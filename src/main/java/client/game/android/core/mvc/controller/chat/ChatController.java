package client.game.android.core.mvc.controller.chat;

import java.io.Serializable;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ChatServise;

/**
 * Controller of a chat tab: sends the player's chat lines to the game server. The server's answer
 * goes to the update listener, the tab itself.
 */
public class ChatController extends BaseController {

    /**
     * Sends one line to the chat with the given id (1 world, 2 alliance, 3 officers).
     */
    public void sendMessage(int chatId, String message) {
        AsyncServiceFactory.createAsyncService(ChatServise.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (updateListener != null) {
                    updateListener.onResult(result, null);
                }
            }
        }).sendChatMessage(chatId, message);
    }
}
