/*
 * Handles a tap on a search result. It sends an alliance invitation to the player whose id is the
 * adapter's row id, then marks the invite screen as being in invite mode.
 */
package alliance.home.ui;

import android.view.View;
import android.widget.AdapterView;

import app.alliance.callbacks.AllianceInviteAltCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceInviteAsyncService;

/**
 * Listens for clicks on the search result items
 */
public class InviteItemClickListener implements AdapterView.OnItemClickListener {

    public final AllianceInviteFragment screen;

    public InviteItemClickListener(AllianceInviteFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AsyncServiceFactory.createAsyncService(AllianceInviteAsyncService.class,
                new AllianceInviteAltCallback(screen.controller, screen.controller.callback))
                .sendInvitation((int) id);
        // The flag is set as soon as the request starts, before any result arrives.
        screen.inviteMode = true;
    }
}
