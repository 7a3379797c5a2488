/*
 * Turns a ProfileTabEntity reply into a request for ProfileTabsFragment, tagging the entity with
 * the person id captured at construction and sending no arguments bundle.
 */
package app.meldenor.governor;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.profile3.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PersonProfileTabCallback extends AbstractAsyncServiceCallback {

	/**
	 * Written onto the entity, since no bundle carries it to the screen.
	 */
	public final int personId;

	public PersonProfileTabCallback(FamilyTreeScreen controller, ViewController.Callback callback, int personId) {
		super(callback);
		this.personId = personId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without a view callback the reply is dropped and the entity is not tagged.
		if (callback != null) {
			ProfileTabEntity entity = (ProfileTabEntity) result;
			// The person id reaches the fragment only through the entity here, unlike
			// GeneralTab1Callback and GeneralTab2Callback, which also put it in a bundle.
			entity.setCurrentPersonId(personId);
			ScreenRequest<ProfileTabEntity> screenRequest =
					new ScreenRequest<>(ProfileTabsFragment.class, entity, null);
			callback.onResult(screenRequest);
		}
	}
}
