/*
 * Wraps a battles service result in a request for the battles list screen, with no extras, and
 * passes it straight to the view callback.
 */
package app.throne.hall;

import java.io.Serializable;

import app.pelvetor.battles.BattlesListFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PelveTorBattlesCallback extends AbstractAsyncServiceCallback {

	/**
	 * The parent argument is ignored; only the callback is handed to the superclass.
	 */
	public PelveTorBattlesCallback(PelveTorBaseController parent, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A result that is not a PelveTorBattlesEntity fails the cast; null is passed on
        // unchanged.
        ScreenRequest viewAndModel = new ScreenRequest(BattlesListFragment.class, (PelveTorBattlesEntity) result, null);
        // Every call delivers a request, because neither the result nor the callback is checked
        // beforehand.
        callback.onResult(viewAndModel);

    }

}
