/*
 * Sends a holding choice for one person when that person is tapped. After a sound, it reads the
 * holding id from the fragment's params and the person id from the bound item. It then starts a
 * server call whose callback gets the fragment's controller, that controller's callback and the
 * same params. With no params, nothing is sent.
 */
package app.meldenor.governors;

import android.os.Bundle;
import android.view.View;

import app.model.leveled.LeveledItem;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense.SelectGeneralGovernorAsyncService;

import l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseController;
import l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseRelayCallback;
import l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseRetryCallback;

public class ChooseHoldingClickListener implements View.OnClickListener {
	public final LeveledItem person;
	public final SelectGeneralGovernorFragment fragment;

	public ChooseHoldingClickListener(SelectGeneralGovernorFragment fragment, LeveledItem person) {
		this.fragment = fragment;
		this.person = person;
	}

	@Override
	public void onClick(View view) {
		fragment.playSoundFx();
		Bundle params = fragment.params;
		if (params == null) {
			return;
		}
		int holdingId = params.getInt("holding_id");
		int personId = person.getId();
		// Person type 1 assigns a general in defense through the relay callback, and any other
		// type assigns a governor through the retry callback. Both branches cast the controller to
		// GeneralsInDefenseController, so the fragment must hold one.
		if (fragment.getPersonType() == 1) {
			SelectGeneralGovernorAsyncService service = AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
					new GeneralsInDefenseRelayCallback((GeneralsInDefenseController) fragment.controller, ((GeneralsInDefenseController) fragment.controller).callback, fragment.params));
			service.chooseGeneralInDefense(holdingId, personId);
		} else {
			SelectGeneralGovernorAsyncService service = AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
					new GeneralsInDefenseRetryCallback((GeneralsInDefenseController) fragment.controller, ((GeneralsInDefenseController) fragment.controller).callback, fragment.params));
			service.chooseGovernor(holdingId, personId);
		}
	}
}
