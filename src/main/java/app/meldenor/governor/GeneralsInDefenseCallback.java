/*
 * Turns a service reply into a request for GeneralsInDefenseFragment with no arguments bundle.
 */
package app.meldenor.governor;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.GeneralsInDefenseFragment;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GeneralsInDefenseCallback extends AbstractAsyncServiceCallback {
	public GeneralsInDefenseCallback(GeneralGovernorTabController controller,
									 ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing is shown once the view callback is gone.
		if (callback != null) {
			// The cast expects a GeneralsInDefenseEntity; the null bundle means this screen opens
			// without extras, whereas RemoveGeneralCallback opens the same fragment with its flag
			// bundle.
			ScreenRequest<GeneralsInDefenseEntity> screenRequest =
					new ScreenRequest<>(GeneralsInDefenseFragment.class, (GeneralsInDefenseEntity) result, null);
			callback.onResult(screenRequest);
		}
	}
}
