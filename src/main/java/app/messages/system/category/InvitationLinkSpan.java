/*
 * Clickable span over the invited alliance's name; a tap with a positive id asks the ranking
 * service to open that alliance, with the reply routed through AllianceIdParentCallback bound to
 * the owning fragment's controller and its callback.
 */
package app.messages.system.category;

import android.text.style.ClickableSpan;
import android.view.View;

import app.presenter.handlers.AllianceIdParentCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class InvitationLinkSpan extends ClickableSpan {
    public final InvitationFragment owner;
    public final int allianceId;

    public InvitationLinkSpan(InvitationFragment owner, int allianceId) {
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public void onClick(View widget) {
        // An id of zero or below sends nothing.
        if (allianceId > 0) {
            RankingAsyncService service = AsyncServiceFactory.createAsyncService(
                    RankingAsyncService.class,
                    new AllianceIdParentCallback(owner.controller, owner.controller.callback, allianceId));
            service.openAlliance(allianceId);
        }
    }
}
