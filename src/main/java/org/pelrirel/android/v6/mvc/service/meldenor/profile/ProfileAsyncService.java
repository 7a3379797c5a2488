/*
 * Declares the person profile requests. The two loads and makeHeir return ProfileTabEntity, and
 * addToCourt returns PendingEntity. cancelMarriage, exileFromCourt, leaveCourt and
 * assassinateEmperor return only a MessageEntity. Each request takes a single int, named personId
 * in all of them except addToCourt, where it is targetId.
 */
package org.pelrirel.android.v6.mvc.service.meldenor.profile;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ProfileAsyncService extends AsyncService {

    @ServiceMethod("46300")
    PendingEntity addToCourt(@Param("targetId") int targetId);

    @ServiceMethod("46301")
    MessageEntity cancelMarriage(@Param("personId") int personId);

    @ServiceMethod("46302")
    MessageEntity exileFromCourt(@Param("personId") int personId);

    @ServiceMethod("46303")
    ProfileTabEntity loadProfile(@Param("personId") int personId);

    @ServiceMethod("46304")
    ProfileTabEntity makeHeir(@Param("personId") int personId);

    @ServiceMethod("46305")
    MessageEntity leaveCourt(@Param("personId") int personId);

    @ServiceMethod("46306")
    MessageEntity assassinateEmperor(@Param("personId") int personId);

    /**
     * Uses its own id 46307 instead of loadProfile's 46303, with the same personId argument and
     * result type.
     */
    @ServiceMethod("46307")
    ProfileTabEntity loadPendingToCourtPersonProfile(@Param("personId") int personId);
}
