/*
 * Clickable span over an alliance name; a tap asks the ranking service to open that alliance, with
 * the reply routed through AllianceIdRelayCallback bound to the owner's controller and its
 * callback.
 */
package app.messages.system.category;

import android.text.style.ClickableSpan;
import android.view.View;

import app.presenter.handlers.AllianceIdRelayCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class AllianceLinkSpan
		extends ClickableSpan {
	public final AllianceRelationsFragment owner;
	public final int allianceId;

	public AllianceLinkSpan(AllianceRelationsFragment owner, int allianceId) {
		this.owner = owner;
		this.allianceId = allianceId;
	}

	@Override
	public void onClick(View widget) {
		// An id of zero or below makes the tap do nothing, so no request is sent.
		if (allianceId > 0) {
			RankingAsyncService service = AsyncServiceFactory.createAsyncService(
					RankingAsyncService.class,
					new AllianceIdRelayCallback(
							owner.controller, owner.controller.callback, allianceId));
			service.openAlliance(allianceId);
		}
	}
}
