/*
 * Hands the view callback a request to open the automobilized-army message screen built from the
 * service result. Without a view callback the result is dropped.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.AutomobilizedArmyFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class AutomobilizedArmyCallback extends AbstractAsyncServiceCallback {

    public AutomobilizedArmyCallback(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The bundle is null because the entity carries everything the screen is given, and
            // other result types fail the cast.
            ScreenRequest screenRequest = new ScreenRequest<>(AutomobilizedArmyFragment.class, (MessagesSystemAutomobilizedArmyEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
