/*
 * Alliance search screen: a name query goes to the map search service, and tapping a result acts
 * according to the search_alliances_from value in the selection bundle. The selection starts as a
 * copy of the screen params taken when a search runs, and it gains the tapped alliance's id and
 * name before being used. Value 1 loads the alliance ranking, 2 continues the attack flow and 3
 * sets a diplomatic standing. Opening the screen with value 3 makes applyParams return to the
 * dispatcher and dismiss at once.
 */
package l.a.a.a.r.c.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import app.mvc.service.callback.MapSearchAlliancesCallback;
import app.mvc.service.callback.RankingAlliancesCallback;
import app.mvc.service.callback.SetStandingCallback;
import app.map.search.MapSearchPlayersAlliancesFragment;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersAndAlliancesService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * <p>
 * Search alliances fragment.
 * </p>
 */
public class AllianceSearchFragment extends MapSearchPlayersAlliancesFragment {

    /**
     * Working copy of params plus the chosen alliance; it stays null until a search runs with
     * params or a result is tapped.
     */
    public Bundle selection;

    @Override
    public void searchByName(String query) {
        AsyncServiceFactory
                .createAsyncService(MapSearchPlayersAndAlliancesService.class,
                        new MapSearchAlliancesCallback(this.controller,this.controller.callback)).searchAllaices(query);
        if (params != null) {
            // The copy is cloned so the keys added on click don't alter params, which is still
            // passed unchanged to the standing callback.
            selection = (Bundle) params.clone();
        }
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        if (params.containsKey("search_alliances_from")) {
            int fromTab = params.getInt("search_alliances_from");
            // An origin of 3 leaves the search immediately: it returns to the dispatcher and
            // closes this view.
            if (fromTab == 3) {
                returnToDispatcher();
                dismissView();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Serializable serializable = (Serializable) parent
                .getItemAtPosition(position);

        if (serializable instanceof MapSearchPlayersAndAlliancesEntity.AlliancesItem) {
            MapSearchPlayersAndAlliancesEntity.AlliancesItem alliance = (MapSearchPlayersAndAlliancesEntity.AlliancesItem) serializable;
            int allianceId = alliance.getId();
            String allianceName = alliance.getName();
            if(selection==null){
                selection = new Bundle();
            }
            // The alliance id is stored under PLAYER_ID, the same key player search uses for its
            // pick.
            selection.putInt("PLAYER_ID", allianceId);
            selection.putString("PLAYER_NAME", allianceName);

            // The action depends on the screen that opened the search
            int from = selection.getInt("search_alliances_from");
            if (from == 1) {
                AsyncServiceFactory.createAsyncService(
                        RankingAsyncService.class,
                        new RankingAlliancesCallback(this.controller,this.controller.callback))
                .loadAlliance(allianceName);
            }
            if (from == 2) {
                // Continuing the attack flow requires the holding type alongside the alliance id
                // and name in the same bundle.
                selection.putInt("attack_holding_type",
                        22);
                this.controller.startAttackStep2(selection);
            }
            if (from == 3) {
                SetStandingAsyncService asyncService = AsyncServiceFactory
                        .createAsyncService(
                                SetStandingAsyncService.class,
                                new SetStandingCallback(this.controller,this.controller.callback, params));
                // The standing request is sent for the tapped alliance, while the callback
                // receives the unmodified screen params.
                asyncService.load(allianceId);
            }
        }
    }
}
