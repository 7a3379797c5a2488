package org.pelrirel.android.v6.mvc.service.settings.invite;

import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface InviteFriendAsyncService extends AsyncService {

    @ServiceMethod("48950")
    FriendInviteEntity loadFriendInvite();
}
