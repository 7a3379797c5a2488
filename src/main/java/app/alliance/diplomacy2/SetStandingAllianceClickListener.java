/*
 * Opens the alliance whose id was fixed at construction when SetStandingView's underlined name is
 * tapped, playing the click sound first and then calling RankingAsyncService.openAlliance.
 */
package app.alliance.diplomacy2;

import android.view.View;

import alliance.diplomacy.AllianceDiplomacySubPage;
import alliance.diplomacy.DiplomacyAllianceIdCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class SetStandingAllianceClickListener implements View.OnClickListener {
    public final SetStandingView view;
    public final int allianceId;

    public SetStandingAllianceClickListener(SetStandingView view, int allianceId) {
        this.view = view;
        this.allianceId = allianceId;
    }

    @Override
    public void onClick(View v) {
        view.playSoundFx();
        AllianceDiplomacySubPage controller = view.controller;
        // The reply goes to a DiplomacyAllianceIdCallback built from the view's controller, that
        // controller's callback and the same alliance id.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new DiplomacyAllianceIdCallback(controller, controller.callback, allianceId)).openAlliance(allianceId);
    }
}
