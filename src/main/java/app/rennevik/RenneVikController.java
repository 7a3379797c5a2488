/*
 * Builds a roads service whose result opens ImperialRoadsFragment with the caller's Bundle as
 * arguments, returning the service so the caller can issue the request.
 */
package app.rennevik;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.mivalia.ImperialRoadsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commerce.RenneVikAsyncService;

public class RenneVikController extends BaseController {

	public final RenneVikAsyncService loadRenneVik(final Bundle args) {
		// The controller's callback is read now, when the service is created, so a later change to
		// it does not reach this service.
		return AsyncServiceFactory.createAsyncService(
				RenneVikAsyncService.class,
				new AbstractAsyncServiceCallback(callback) {
					@Override
					public <E extends Serializable> void onServiceResult(
							E entity) {
						// Here callback is the field of the new callback object; with none set the
						// result is dropped, otherwise args is sent unchanged.
						if (callback != null) {
							ScreenRequest request = new ScreenRequest(
									ImperialRoadsFragment.class, entity,
									args);
							callback.onResult(request);
						}
					}
				});
	}

}
