/*
 * Turns the service result for an unsuccessful dynasty espionage message into a request for
 * BreakPeaceFragment, attaching the message id. The request goes to the view callback if one
 * exists.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.BreakPeaceFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class DynastyEspionageCallback extends AbstractAsyncServiceCallback {

    public final int messageId;

    public DynastyEspionageCallback(ProfileOwner serviceHandler, ViewController.Callback callback, int messageId) {
        super(callback);
        this.messageId = messageId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {

            Bundle bundle = new Bundle();
            // The id is stored as an int under "message", so the screen must read it with getInt
            // rather than getString.
            bundle.putInt("message", messageId);

            // A result of any other type fails the cast.
            ScreenRequest screenRequest = new ScreenRequest<>(BreakPeaceFragment.class, (MessagesSystemUnsuccessfulDynastyEspionageEntity) result, bundle);
            callback.onResult(screenRequest);
        }
    }
}
