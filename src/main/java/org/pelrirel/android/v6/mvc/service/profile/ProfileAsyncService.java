/*
 * Declares the profile requests as annotated signatures, with one method id per method, running
 * from 48100 to 48109. Each argument is labelled by its @Param string. invite, loadOtherProfile,
 * loadMyProfile and removeAvatar all reply with MyProfileTabEntity, so one handler type can take
 * any of them.
 */
package org.pelrirel.android.v6.mvc.service.profile;

import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileUpdateDescriptionEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ProfileAsyncService extends AsyncService {

    @ServiceMethod("48100")
    RequestResultEntity setAvatar(@Param("avatarType") int avatarType, @Param("id") int id);

    @ServiceMethod("48101")
    MyProfileTabEntity invite(@Param("userId") int userId);

    /**
     * Replies with the same entity type as updateDescription, so reporting a description and
     * editing one are answered in one shape.
     */
    @ServiceMethod("48102")
    MyProfileUpdateDescriptionEntity reportDescription(@Param("userId") int userId, @Param("type") int type);

    @ServiceMethod("48103")
    RequestResultEntity reportPlayerInChat(@Param("playerId") int playerId);

    @ServiceMethod("48104")
    AvatarsEntity loadAvatars(@Param("category") int category);

    @ServiceMethod("48105")
    MyProfileTabEntity loadOtherProfile(@Param("userId") int userId);

    @ServiceMethod("48106")
    MyProfileUpdateDescriptionEntity updateDescription(@Param("description") String description);

    /**
     * Sends the boolean under the key remove. The alliance variant below sends the same key, but
     * its reply is an AllianceDescriptionEntity rather than a profile tab.
     */
    @ServiceMethod("48107")
    MyProfileTabEntity removeAvatar(@Param("remove") boolean remove);

    @ServiceMethod("48108")
    AllianceDescriptionEntity removeAvatarAlliance(@Param("remove") boolean remove);

    @ServiceMethod("48109")
    MyProfileTabEntity loadMyProfile();
}
