/*
 * Converts an army service result into a request for the army list screen, with no extras, and
 * forwards it to the view callback.
 */
package app.throne.hall;

import java.io.Serializable;

import app.pelvetor.army.ArmyListFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PelveTorArmyCallback extends AbstractAsyncServiceCallback  {


	/**
	 * The parent controller is accepted but not kept; only the callback is passed to the
	 * superclass.
	 */
	public PelveTorArmyCallback(PelveTorBaseController parent, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(final E result) {
        // A result other than PelveTorArmyEntity throws ClassCastException here; null passes
        // through the cast.
        ScreenRequest viewAndModel = new ScreenRequest<>(ArmyListFragment.class,
                (PelveTorArmyEntity) result, null);
        // Delivery is unconditional: unlike the economy callbacks, nothing checks the callback for
        // null first.
        callback.onResult(viewAndModel);
	}

}
