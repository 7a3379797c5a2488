/*
 * Click handler for one row of a WonderPositionAdapter. It moves the adapter's single selection to
 * its own position, redraws the old and new rows, and then forwards the click to the adapter's
 * clickListener when one is set.
 */
package app.ranking;

import android.view.View;

public class WonderPositionClickListener implements View.OnClickListener {
    public final RankingWondersFragment.WonderPositionAdapter adapter;
    public final int position;

    public WonderPositionClickListener(RankingWondersFragment.WonderPositionAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicking the row that is already selected skips the redraw, but the click is still
        // forwarded below.
        if (adapter.selectedPosition != position) {
            int lastPosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            // Both the previous and the new row are refreshed so that only one row shows as
            // selected.
            adapter.notifyItemChanged(lastPosition);
            adapter.notifyItemChanged(position);
        }
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(v);
        }
    }
}
