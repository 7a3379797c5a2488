/*
 * Wraps a GeneralGovernorTabEntity reply in a request for ProfileTabsFragment with tab 2 selected,
 * tagging both the entity and the bundle with the person id captured at construction. It differs
 * from GeneralTab1Callback only in the selected tab number.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.profile3.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GeneralTab2Callback extends AbstractAsyncServiceCallback {
	/**
	 * Id of the person whose tab data was requested.
	 */
	public final int personId;

	public GeneralTab2Callback(GeneralGovernorTabController controller,
							   ViewController.Callback callback,
							   int personId) {
		super(callback);
		this.personId = personId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// With no view callback the reply is ignored and the entity is left untouched.
		if (callback != null) {
			GeneralGovernorTabEntity entity = (GeneralGovernorTabEntity) result;
			// The entity carries the person id too, alongside the arguments bundle sent with the
			// request below.
			entity.setCurrentPersonId(personId);
			// A new bundle per reply, so for person 42 the request carries exactly {personId=42,
			// arg_selected_tab=2}.
			Bundle arguments = new Bundle();
			arguments.putInt("personId", personId);
			arguments.putInt("arg_selected_tab", 2);
			ScreenRequest<GeneralGovernorTabEntity> screenRequest =
					new ScreenRequest<>(ProfileTabsFragment.class, entity, arguments);
			callback.onResult(screenRequest);
		}
	}
}
