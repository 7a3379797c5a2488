package alliance.home.ui;

import android.view.View;

/**
 * Listens for clicks on the clear button in the new alliance invitation screen
 */
public class ClearSearchClickListener implements View.OnClickListener {
    public final AllianceInviteFragment screen;

    public ClearSearchClickListener(AllianceInviteFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Plays the click sound and empties the search field. Results and visibility are left to
        // the text-change handling.
        screen.playSoundFx();
        screen.searchInput.setText("");
    }
}
