/*
 * Lists finished wars, built on WarsFragment like the active list but with its own title and empty
 * text.
 */
package app.politics.wars2;

import android.widget.TextView;

import app.client.game.ui.screens.controller.alliance.misc.MiscScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;

public class EndedWarsFragment extends WarsFragment<PoliticsEndedWarsEntity, MiscScreen> {

    @Override
    public String getEmptyText() {
        return getStringRes(R.string.politics_no_ended_wars);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.politics_ended_wars);
    }

    @Override
    public void bindColumnLabels(TextView aggressorNameView, TextView defenderNameView,
                                 TextView aggressorMpView, TextView defenderMpView) {
        // Winner and loser labels go into the aggressor and defender slots, so the pair's
        // aggressor side is shown as the winner and its points column as winner points.
        aggressorNameView.setText(getStringRes(R.string.politics_winner));
        defenderNameView.setText(getStringRes(R.string.politics_loser));
        aggressorMpView.setText(getStringRes(R.string.politics_winner_wp));
        defenderMpView.setText(getStringRes(R.string.politics_loser_wp));
    }
}
