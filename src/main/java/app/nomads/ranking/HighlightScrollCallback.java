/*
 * Scrolls the fragment's ranking list so that the row at offset ends up roughly in the middle of
 * the window. It runs only once the list has a size, so the visible row range can be measured.
 */
package app.nomads.ranking;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.helpers.ViewHolders;

public class HighlightScrollCallback implements ViewHolders.SizeCallback {
    public final NomadsSpecialRankingFragment fragment;
    public final int offset;

    public HighlightScrollCallback(NomadsSpecialRankingFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void onSizeReady(int width, int height) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.rankingsList.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int visibleSize = lastVisible - firstVisible;
        // Half the visible span is added to offset, and the result is clamped to the valid rows.
        // Offset 40 with rows 0 to 10 visible targets row 45, or row 29 if only 30 rows exist.
        int position = Math.min(Math.max(0, offset + visibleSize / 2), fragment.adapter.getItemCount() - 1);
        fragment.rankingsList.scrollToPosition(position);
    }
}
