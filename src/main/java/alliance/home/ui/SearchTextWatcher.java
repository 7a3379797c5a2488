/*
 * Reacts to edits in the invite search box and debounces searching. Each change shows or hides the
 * clear button. Empty input also hides the results and the no-result text at once. After every
 * change, the pending search is replaced so that it runs only once typing has paused.
 */
package alliance.home.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Handles the text changes in the search input of the new alliance invitation screen
 */
public class SearchTextWatcher implements TextWatcher {
    public final AllianceInviteFragment screen;

    public SearchTextWatcher(AllianceInviteFragment screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            screen.clearButton.setVisibility(View.VISIBLE);
        } else {
            screen.clearButton.setVisibility(View.GONE);
            // Emptying the input hides the results immediately, while the runnable that is still
            // posted later clears the result data.
            screen.resultsList.setVisibility(View.GONE);
            screen.noResultText.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cancelling before reposting means typing "a" then "b" within two seconds runs a single
        // search, 2000 ms after the "b".
        screen.searchHandler.removeCallbacks(screen.searchRunnable);
        screen.searchHandler.postDelayed(screen.searchRunnable, 2000);
    }
}
