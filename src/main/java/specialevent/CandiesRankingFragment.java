/*
 * Ranking tab for the Halloween event that puts a candy icon beside the player's score in the
 * header and uses the Halloween candies string as the column heading.
 */
package specialevent;

import android.view.View;

import net.drasato.pocketkingdom.R;

public class CandiesRankingFragment extends SpecialEventRankingFragment {
    @Override
    public void initUi(View view) {
        super.initUi(view);
        upperHeaderHits.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bonbon, 0, 0, 0);
    }

    @Override
    public String getHeaderLabel() {
        return getStringRes(R.string.halloween_ranking_candies);
    }
}
