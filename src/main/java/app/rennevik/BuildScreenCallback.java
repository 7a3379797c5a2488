/*
 * Wraps a build-screen service result in a request for whichever fragment class the caller chose
 * and hands it to the view controller callback.
 */
package app.rennevik;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BuildScreenCallback extends AbstractAsyncServiceCallback {

	/**
	 * Raw Class given to ScreenRequest as is, so the caller decides which screen opens.
	 */
	public final Class cls;

	public BuildScreenCallback(RenneVikBase controller, ViewController.Callback callback,
			Class cls) {
		super(callback);
		this.cls = cls;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// No callback drops the result; any non-BuildScreenEntity, non-null entity fails the cast.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(cls,
					(BuildScreenEntity) entity, null);
			callback.onResult(request);
		}
	}

}
