/*
 * Declares seven server calls built from their signatures: paged invite, challenge and friend
 * lists, a guest login and a Viber login that both take UserData, a chest reward claim, and a
 * message sent to an array of ids. Each method's return type is the entity its answer is parsed
 * into, and each @Param gives the key its argument is sent under.
 */
package org.pelrirel.android.v6.mvc.service.viber;

import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.entity.viber.ChallengeFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ViberAsyncService extends AsyncService {

    @ServiceMethod("49650")
    InviteFriendEntity loadInviteList(@Param("nextPage") int nextPage);

    /**
     * The two login calls carry the same UserData type under different keys: data here and
     * userData in continueWithViber.
     */
    @ServiceMethod("49651")
    ViberMessageEntity continueAsGuest(@Param("data") UserData data);

    @ServiceMethod("49652")
    ViberMessageEntity claimReward(@Param("chestTypeId") int chestTypeId);

    @ServiceMethod("49653")
    ChallengeFriendEntity loadFriendsForChallenge(@Param("page") int page);

    @ServiceMethod("49654")
    ViberMessageEntity continueWithViber(@Param("userData") UserData userData);

    @ServiceMethod("49655")
    ViberMessageEntity sendViberMessage(@Param("ids") String[] ids, @Param("type") int type);

    @ServiceMethod("49656")
    RankingEntity loadFriends(@Param("nextPage") int nextPage);
}
