/*
 * Ranking tab for the winter event that puts the total-hits icon beside the player's score in the
 * header and uses the plain points string as the column heading.
 */
package specialevent;

import android.view.View;

import net.drasato.pocketkingdom.R;

public class PointsRankingFragment extends SpecialEventRankingFragment {
    @Override
    public void initUi(View view) {
        super.initUi(view);
        upperHeaderHits.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wb_header_total_hits, 0, 0, 0);
    }

    @Override
    public String getHeaderLabel() {
        return getStringRes(R.string.points);
    }
}
