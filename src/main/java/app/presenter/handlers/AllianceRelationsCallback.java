/*
 * Opens the alliance relations fragment for a MessagesSystemAllianceRelationsEntity result and
 * stores the message id given at construction in the extras under "message_id".
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.AllianceRelationsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class AllianceRelationsCallback extends AbstractAsyncServiceCallback {
    public AllianceRelationsCallback(ProfileOwner owner, ViewController.Callback callback, int messageId) {
        super(callback);
        this.messageId = messageId;
    }

    /**
     * Copied into the extras of each request; for example, 42 becomes message_id=42.
     */
    public final int messageId;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // A null callback also skips the cast, so a wrong result type only throws when a callback
        // is present.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("message_id", this.messageId);
            ScreenRequest request = new ScreenRequest(AllianceRelationsFragment.class, (MessagesSystemAllianceRelationsEntity) serializable, bundle);
            callback.onResult(request);

        }
    }
}
