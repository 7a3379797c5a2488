/*
 * Dispatch step for founding a colony, choosing the next screen from the annex case it is given.
 * The bonus and province cases start an asynchronous load through the found load service, with a
 * callback bound to the controller and the caller's bundle. The terrain case asks the controller
 * to open the colony screen at once.
 */
package l.a.a.a.r.c.c1.found.options;

import android.os.Bundle;

import app.map.found.FoundColonyAction;
import app.map.found.FoundModifiersCallback;
import app.map.found.FoundTerrainsCallback;
import app.annex.screens.AnnexDispatchScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class FoundColonyAnnexFragment extends AnnexDispatchScreen<AnnexScreenDispatcherEntity,FoundColonyAction> {
	@Override
	public void showBonusAnnex(int coordX, int coordY, int terrainId, Bundle bundle) {
		// Loads the bonuses for the given terrain; FoundModifiersCallback receives the result
		// together with the bundle.
		AsyncServiceFactory.getFoundLoadService(new FoundModifiersCallback(controller,
				controller.callback, bundle)).loadTerrainsBonuses(coordX, coordY, terrainId);
	}

	@Override
	public void showProvinceAnnex(int coordX, int coordY, Bundle bundle) {
		AsyncServiceFactory.getFoundLoadService(new FoundTerrainsCallback(controller,
				controller.callback, bundle)).loadFoundColonyTerrains(coordX, coordY);
	}
	
	@Override
	public void showTerrainAnnex(int coordX, int coordY, int modifierId, int terrainId, Bundle bundle) {
		// No load happens here; the modifier and terrain ids go straight to the controller.
		controller.openFoundColony(coordX, coordY, modifierId, terrainId, bundle);
	}
		
	@Override
	public String getTitle() {
		return getStringRes(R.string.map_found_colony_title);
	}
	
}
