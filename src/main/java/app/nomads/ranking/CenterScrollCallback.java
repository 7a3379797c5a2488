/*
 * Scrolls the fragment's ranking list so a chosen row ends up near the middle of the screen, once
 * the list has been measured. The fragment passes it to ViewHolders.whenSizeKnown after a fresh
 * load, because the visible range it reads has no meaning before layout.
 */
package app.nomads.ranking;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.helpers.ViewHolders;

public class CenterScrollCallback
        implements ViewHolders.SizeCallback
{
    public final NomadsRankingFragment fragment;
    public final int position;

    public CenterScrollCallback(NomadsRankingFragment fragment, int position)
    {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSizeReady(int width, int height)
    {
        // scrolls so that the player's row ends up near the middle of the visible rows
        final LinearLayoutManager manager = (LinearLayoutManager) fragment.rankingsList.getLayoutManager();
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        // Half the visible span. For example, with rows 0 to 10 visible and position 25, the
        // offset is 5 and the target is 30; scrolling down to row 30 leaves row 25 about
        // mid-screen.
        int offset = (lastVisibleItem - firstVisibleItem) / 2;
        int smoothTo = Math.max(0, position + offset);
        // Clamps to the last index so that an offset past the end never targets a row that doesn't
        // exist.
        smoothTo = Math.min(smoothTo, fragment.adapter.getItemCount() - 1);
        fragment.rankingsList.scrollToPosition(smoothTo);
    }
}
