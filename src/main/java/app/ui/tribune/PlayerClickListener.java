/*
 * Click handler bound to one player id, fixed at construction. A click asks the fragment's
 * controller, cast to TribuneActions, to open that player.
 */
package app.ui.tribune;

import android.view.View;

import app.messages.TribuneActions;

public class PlayerClickListener implements View.OnClickListener {
    public final TribuneBaseFragment fragment;
    public final int playerId;

    public PlayerClickListener(TribuneBaseFragment fragment, int playerId) {
        this.fragment = fragment;
        this.playerId = playerId;
    }

    @Override
    public void onClick(View v) {
        ((TribuneActions) fragment.controller).openPlayer(playerId);
    }
}
