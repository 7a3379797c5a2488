/*
 * Opens VillageFragment with the loaded VillageEntity and, when asked, chains a personal-missions
 * load whose answer AllianceInfoCallback shows as the missions tabs. HoldingDialogAction creates
 * it when the reloaded holding is the current village.
 */
package app.map.holding;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class VillageLoadCallback extends AbstractAsyncServiceCallback {

	/**
	 * Carried over from reloadHolding. When true, a missions reload follows the village screen
	 * request.
	 */
	public final boolean refreshMissions;
	public final HoldingDialogAction owner;

	public VillageLoadCallback(HoldingDialogAction owner, ViewController.Callback callback, boolean refreshMissions) {
		super(callback);
		this.owner = owner;
		this.refreshMissions = refreshMissions;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The result must be a VillageEntity or this cast throws. No extras are sent.
			ScreenRequest<VillageEntity> screenRequest = new ScreenRequest<>(VillageFragment.class,
					(VillageEntity) result, null);
			callback.onResult(screenRequest);
			// Runs after the village request has been sent, and only when callback is non-null.
			if (refreshMissions) {
				AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
						new AllianceInfoCallback(owner, owner.callback)).loadPersonalMissions();
			}
		}
	}
}
