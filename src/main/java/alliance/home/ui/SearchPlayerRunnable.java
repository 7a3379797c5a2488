/*
 * Performs the delayed player search posted by SearchTextWatcher. It reads the current input text;
 * a non-empty query starts a player search whose results go to AllianceInviteCallback, and an
 * empty one clears the screen's result list instead.
 */
package alliance.home.ui;

import app.alliance.callbacks.AllianceInviteCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceInviteAsyncService;

/**
 * Searches for players matching the current input, or clears the results when the input is empty
 */
public class SearchPlayerRunnable implements Runnable {
    public final AllianceInviteFragment screen;

    public SearchPlayerRunnable(AllianceInviteFragment screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        String query = screen.searchInput.getText().toString();
        // Only an exactly empty string skips the search, so whitespace-only input is still sent.
        if(!query.equals("")) {
            AsyncServiceFactory.createAsyncService(AllianceInviteAsyncService.class,
                    new AllianceInviteCallback(screen.controller, screen.controller.callback)).searchPlayer(query);
        } else {
            screen.searchResults.clear();
        }
    }
}
