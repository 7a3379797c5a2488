/*
 * Clickable text span that opens the ranking profile of the alliance named in a babysit
 * invitation. On click it creates a ranking service whose callback carries the fragment's
 * controller, that controller's callback and the alliance id, then asks the service to open that
 * alliance.
 */
package app.messages.system.category;

import android.text.style.ClickableSpan;
import android.view.View;

import app.presenter.handlers.AllianceIdParentCallback;
import app.presenter.handlers.ProfileOwner;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class BabysitAllianceLinkSpan extends ClickableSpan {

    public final BabysitInvitationFragment fragment;
    public final int allianceId;

    public BabysitAllianceLinkSpan(BabysitInvitationFragment fragment, int allianceId) {
        this.fragment = fragment;
        this.allianceId = allianceId;
    }

    @Override
    public void onClick(View widget) {
        // An id of zero or below makes the click do nothing.
        if (allianceId > 0) {
            ProfileOwner controller = fragment.controller;
            RankingAsyncService ras = AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                    new AllianceIdParentCallback(controller, controller.callback, allianceId));
            ras.openAlliance(allianceId);
        }
    }
}
