/*
 * Hands the view callback a request to open the babysit-invitation message screen built from the
 * service result. With no view callback the result is discarded.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.BabysitInvitationFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class BabysitInvitationCallback extends AbstractAsyncServiceCallback {

    public BabysitInvitationCallback(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Only the cast entity is passed, with a null bundle, and a result of a mismatched
            // type throws ClassCastException here.
            ScreenRequest screenRequest = new ScreenRequest<>(BabysitInvitationFragment.class, (MessagesSystemBabysitInvitationEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
