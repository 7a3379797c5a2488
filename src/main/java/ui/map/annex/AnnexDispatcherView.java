/*
 * Sends an annex request for a map tile on to its next step. Each show method either asks the
 * controller to load annex actions or starts an async annex service call whose callback holds the
 * controller, its callback and the params bundle. The terrain, bonus and province variants load,
 * in turn, an annex summary, the terrain bonuses and the terrain information. closeView removes
 * the stored coordinates when the hosting dispatcher activity's last screen was the default
 * screen, then closes.
 */
package ui.map.annex;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import annex.AnnexController;
import annex.AnnexProvinceCallback;
import annex.AnnexModifiersCallback;
import annex.AnnexTerrainsCallback;

import app.annex.screens.AnnexDispatchScreen;
import app.ui.helpers.ActivityRouter;

import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class AnnexDispatcherView extends
        AnnexDispatchScreen<AnnexScreenDispatcherEntity, AnnexController> {

	@Override
	public void showTerrainAnnex(int x, int y, int modifierId, int terrainId, Bundle params) {
		// With an existing holding, modifierId and terrainId are not used here: the controller
		// loads the actions from the coordinates and params. Otherwise the summary for the chosen
		// terrain and modifier is loaded.
		if (model.getHasHolding()) {
            controller.loadAnnexActions(x, y, params);
        } else {
			AnnexController controller = this.controller;
			AsyncServiceFactory.getAnnexLoadService(
					new AnnexProvinceCallback(controller, controller.callback,
							params))
					.loadAnnexResume(x, y, terrainId, modifierId);
		}
	}

	@Override
	public void showBonusAnnex(int x, int y, int terrainId, Bundle params) {
		AnnexController controller = this.controller;
		AsyncServiceFactory.getAnnexLoadService(
				new AnnexModifiersCallback(controller, controller.callback,
						params)).loadTerrainsBonuses(x, y, terrainId);
	}

	@Override
	public void showProvinceAnnex(int x, int y, Bundle params) {
		AnnexController controller = this.controller;
		AsyncServiceFactory.getAnnexLoadService(
				new AnnexTerrainsCallback(controller, controller.callback,
						params)).loadTerrainsInformation(x, y);
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public void closeView() {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof DispatcherActivity) {
			DispatcherActivity dispatcherActivity = (DispatcherActivity) activity;
			String lastViewClass = dispatcherActivity.lastViewClass;
			// The last view is compared by canonical class name. x and y are removed from params
			// only when that name matches the default screen class, so other return paths keep the
			// coordinates.
			if (params != null
					&& lastViewClass != null
					&& lastViewClass.equals(ActivityRouter
							.getDefaultScreenClass().getCanonicalName())) {
				params.remove("x");
				params.remove("y");
			}
		}
		closeCurrentView();
	}
}
