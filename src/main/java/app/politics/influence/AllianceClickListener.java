/*
 * Click handler for an alliance name: on click it builds a ranking service call whose callback
 * gets the fragment's controller, that controller's callback and the stored alliance id, then asks
 * the service to open that alliance.
 */
package app.politics.influence;

import android.view.View;

import alliance2.AllianceCallback;
import alliance2.AllianceScreen;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class AllianceClickListener implements View.OnClickListener {

	public final InfluenceRangeFragment fragment;
	public final int allianceId;

	public AllianceClickListener(final InfluenceRangeFragment fragment, final int allianceId) {
		this.fragment = fragment;
		this.allianceId = allianceId;
	}

	@Override
	public void onClick(final View v) {
		AllianceScreen controller = fragment.controller;
		AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
		        new AllianceCallback(controller, controller.callback, allianceId))
		        .openAlliance(allianceId);
	}
}
