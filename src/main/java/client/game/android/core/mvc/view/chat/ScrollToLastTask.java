/*
 * Scrolls a chat tab's message list smoothly to its newest entry; ChatTabFragment posts it with a
 * delay when the keyboard opens.
 */
package client.game.android.core.mvc.view.chat;

import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;

public class ScrollToLastTask implements Runnable {

    public final ChatTabView chatView;

    public ScrollToLastTask(ChatTabView chatTabView) {
        this.chatView = chatTabView;
    }

    @Override
    public void run() {
        if (chatView.recyclerView != null && chatView.adapter != null) {
            // An empty adapter gives -1, so nothing scrolls; the list and adapter are checked
            // again because they may have changed since the task was posted.
            int lastItem = chatView.adapter.getItemCount() - 1;
            if (lastItem >= 0) {
                chatView.recyclerView.smoothScrollToPosition(lastItem);
            }
        }
    }
}
