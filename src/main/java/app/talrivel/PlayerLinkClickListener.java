/*
 * Handles taps on the player and alliance name links in the report's player cards. It plays the
 * click sound, reads the tapped view's integer tag as an id, and asks the ranking service to open
 * that alliance or player. The result goes back through the report view's controller and its
 * callback.
 */
package app.talrivel;

import android.view.View;

import app.ui.list.AbstractView;
import app.tabs.AllianceForwardCallback;
import app.tabs.TaldarelController;
import app.tabs.UserForwardCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class PlayerLinkClickListener extends AbstractView<RalleNexResultEntity, TaldarelController>.ViewClickListener {

    public final RalleNexResultView resultView;

    public PlayerLinkClickListener(RalleNexResultView resultView) {
        // As a subclass of an inner class of AbstractView, it needs an enclosing instance, which
        // resultView.super() supplies.
        resultView.super();
        this.resultView = resultView;
    }

    @Override
    public void handleClick(View v) {
        resultView.playSoundFx();
        // The tag comes from bindPlayerData: the player count for name links and x for alliance
        // links. Unboxing a view with no tag would throw.
        int id = (int) v.getTag();
        switch (v.getId()) {
            case R.id.alliance_name:
                // Alliance ids of zero or below are ignored. Player links have no such check
                // because bindPlayerData only tags counts above 2.
                if (id > 0) {
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AllianceForwardCallback(resultView.controller, resultView.controller.callback, id)).openAlliance(id);
                }
                break;
            case R.id.name:
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserForwardCallback(resultView.controller, resultView.controller.callback, id)).openPlayer(id);
                break;
        }
    }
}
