/*
 * Opens the alliance behind an invitation row by asking the ranking service for it, with a
 * SubPageIdCallback that carries the same id. The fragment's controller must be an
 * AllianceSubPage.
 */
package app.alliance.diplomacy2;

import android.view.View;

import alliance.diplomacy.AllianceSubPage;
import alliance.diplomacy.SubPageIdCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class OpenAllianceClickListener implements View.OnClickListener {
    public final AllianceDiplomacyInvitationsFragment fragment;
    public final int allianceId;

    public OpenAllianceClickListener(AllianceDiplomacyInvitationsFragment fragment, int allianceId) {
        this.fragment = fragment;
        this.allianceId = allianceId;
    }

    @Override
    public void onClick(View v) {
        AllianceSubPage controller = (AllianceSubPage) fragment.controller;
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new SubPageIdCallback(controller, controller.callback, allianceId))
                .openAlliance(allianceId);
    }
}
