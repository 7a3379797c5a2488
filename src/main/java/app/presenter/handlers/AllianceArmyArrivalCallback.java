/*
 * Turns a finished service call into a request for the alliance-army-arrival screen. The view
 * callback receives the result together with the message text supplied at construction; without a
 * view callback nothing happens.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.AllianceArmyArrivalFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class AllianceArmyArrivalCallback extends AbstractAsyncServiceCallback {

    public final String message;

    public AllianceArmyArrivalCallback(ProfileOwner serviceHandler, ViewController.Callback callback, String message) {
        super(callback);
        this.message = message;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {

            Bundle bundle = new Bundle();
            bundle.putString("message", message);

            // A result of any other type fails the cast with ClassCastException, while a null
            // result passes through unchanged.
            ScreenRequest screenRequest = new ScreenRequest<>(AllianceArmyArrivalFragment.class, (MessagesSystemAllianceArmyArrivalEntity) result, bundle);
            callback.onResult(screenRequest);
        }
    }
}
