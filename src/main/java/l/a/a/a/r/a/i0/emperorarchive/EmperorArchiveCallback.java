/*
 * Turns an async service result into a ScreenRequest for EmperorArchiveFragment, with no arguments
 * bundle, and hands it to the view callback given at construction.
 */
package l.a.a.a.r.a.i0.emperorarchive;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.palace.EmperorArchiveFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EmperorArchiveCallback extends AbstractAsyncServiceCallback {

    public EmperorArchiveCallback(EmperorArchiveController controller, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			Serializable param = (EmperorArchiveEntity) result;
			ScreenRequest screenRequest = new ScreenRequest(EmperorArchiveFragment.class, param, null);
			callback.onResult(screenRequest);
		}
	}
}
