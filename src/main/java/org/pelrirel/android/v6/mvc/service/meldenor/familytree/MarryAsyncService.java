/*
 * Declares the marriage requests of the family tree. openMarry loads the screen for one id,
 * checkForAppropriateMember and marryAbrod both take a player id and a person id, and doMarry
 * pairs a father id with a child id. Each request returns its own entity type.
 */
package org.pelrirel.android.v6.mvc.service.meldenor.familytree;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.DoMarryEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.CheckForAppropriatePersonEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarryAbroadEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MarryAsyncService extends AsyncService {

    /**
     * Takes the same playerId and personId pair as marryAbrod, but under id 45950 and with its own
     * result type.
     */
    @ServiceMethod("45950")
    CheckForAppropriatePersonEntity checkForAppropriateMember(@Param("playerId") int playerId, @Param("personId") int personId);

    @ServiceMethod("45951")
    DoMarryEntity doMarry(@Param("father") int father, @Param("child") int child);

    @ServiceMethod("45952")
    MarryAbroadEntity marryAbrod(@Param("playerId") int playerId, @Param("personId") int personId);

    @ServiceMethod("45953")
    MarryEntity openMarry(@Param("id") int id);
}
