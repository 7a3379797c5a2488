package app.map.search;

import android.text.Editable;

/**
 * Search-as-you-type for the players and alliances screen: every change of the input drops the
 * queued search and queues it again, so the request goes out once typing pauses.
 */
public class TextWatcher implements android.text.TextWatcher {
    public final MapSearchPlayersAlliancesFragment fragment;

    public TextWatcher(MapSearchPlayersAlliancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.handler.removeCallbacks(fragment.searchRunnable);
        fragment.handler.postDelayed(fragment.searchRunnable, 500L);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
