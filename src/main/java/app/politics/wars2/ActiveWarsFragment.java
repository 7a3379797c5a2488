/*
 * Lists the wars still in progress. It fills the shared wars layout through WarsFragment and
 * supplies only the title, the empty-list text, and the aggressor and defender column labels with
 * their military points columns.
 */
package app.politics.wars2;

import android.widget.TextView;

import app.client.game.ui.screens.controller.alliance.misc.MiscScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;

public class ActiveWarsFragment extends WarsFragment<PoliticsActiveWarsEntity, MiscScreen> {

    @Override
    public String getEmptyText() {
        return getStringRes(R.string.politics_no_active_wars);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.politics_active_wars);
    }

    @Override
    public void bindColumnLabels(TextView aggressorNameView, TextView defenderNameView,
                                 TextView aggressorMpView, TextView defenderMpView) {
        // Called for every row, so each row carries its own labels.
        aggressorNameView.setText(getStringRes(R.string.politics_aggressor));
        defenderNameView.setText(getStringRes(R.string.politics_defender));
        aggressorMpView.setText(getStringRes(R.string.politics_aggressor_mp));
        defenderMpView.setText(getStringRes(R.string.politics_defender_mp));
    }
}
