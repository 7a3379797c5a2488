/*
 * Service callback that turns the returned entity into a ScreenRequest for FriendInviteFragment
 * and hands it to the callback given at construction.
 */
package app.alliance2;

import java.io.Serializable;

import app.friends.invite.FriendInviteFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FriendInviteCallback extends AbstractAsyncServiceCallback {

    public FriendInviteCallback(InviteScreenBase screen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        ScreenRequest screenRequest =
                new ScreenRequest<>(FriendInviteFragment.class, (FriendInviteEntity)entity, null);

        callback.onResult(screenRequest);
    }
}
