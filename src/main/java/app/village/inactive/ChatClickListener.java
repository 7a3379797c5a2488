/*
 * Click listener that forwards every click to the fragment's abstract onChatClicked. initUi sets
 * it on the chat switcher.
 */
package app.village.inactive;

import android.view.View;

public class ChatClickListener implements View.OnClickListener {
    public final VillageInactiveFragment<?, ?> fragment;

    public ChatClickListener(VillageInactiveFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onChatClicked();
    }
}
