/*
 * Turns a found-modifiers service result into a request to open FoundColonyModifiersFragment,
 * passing the stored extras as its arguments.
 */
package app.map.found;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.c1.found.options.FoundColonyModifiersFragment;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FoundModifiersCallback extends AbstractAsyncServiceCallback{
    /**
     * Set once in the constructor and sent unchanged with the screen request. Nothing here checks
     * it for null.
     */
    public final Bundle extras;

	public FoundModifiersCallback(FoundColonyAction owner, ViewController.Callback callback, Bundle extras) {
		super(callback);
		this.extras = extras;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// Any result that is not a FoundModifiersEntity makes this cast throw
			// ClassCastException.
			ScreenRequest<FoundModifiersEntity> screenRequest = new ScreenRequest<>(FoundColonyModifiersFragment.class,
							(FoundModifiersEntity) result, extras);
			callback.onResult(screenRequest);
		}
	}
}
