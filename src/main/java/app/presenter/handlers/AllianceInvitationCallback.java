/*
 * Turns a finished service call into a request for the alliance-invitation screen, passing the
 * invitation entity and the message id to the view callback. It does nothing when no view callback
 * was given.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.InvitationFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class AllianceInvitationCallback extends AbstractAsyncServiceCallback {

    public final int messageId;

    public AllianceInvitationCallback(ProfileOwner serviceHandler, ViewController.Callback callback, int messageId) {
        super(callback);
        this.messageId = messageId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {

            Bundle bundle = new Bundle();
            // The id is stored as an int under the key "message", so the receiving screen must
            // read it with getInt.
            bundle.putInt("message", messageId);

            ScreenRequest screenRequest = new ScreenRequest<>(InvitationFragment.class, (MessagesSystemAllianceInvitationEntity) result, bundle);
            callback.onResult(screenRequest);
        }
    }
}
