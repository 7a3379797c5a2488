/*
 * Handles clicks on alliance names in the current-relations list by asking the ranking service to
 * open the clicked alliance, using a callback built on the fragment's controller.
 */
package app.alliance.diplomacy2;

import android.view.View;

import alliance.diplomacy.AllianceDiplomacyPage;
import alliance.diplomacy.DiplomacyPageIdCallback;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class AllianceNameClickListener extends AbstractView<AllianceDiplomacyCurrentEntity, AllianceDiplomacyPage>.ViewClickListener {
    public final AllianceDiplomacyCurrentFragment fragment;

    public AllianceNameClickListener(AllianceDiplomacyCurrentFragment fragment) {
        // The qualified super call makes the fragment the enclosing AbstractView instance of this
        // inner listener.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View view) {
        // The tag holds the alliance id set in refreshContent. Ids of zero or below are ignored,
        // with no sound and no request.
        int allianceId = (int) view.getTag();
        if (allianceId > 0) {
            fragment.playSoundFx();
            AllianceDiplomacyPage controller = fragment.controller;
            AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                    new DiplomacyPageIdCallback(controller, controller.callback, allianceId))
                    .openAlliance(allianceId);
        }
    }
}
